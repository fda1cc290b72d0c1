/*
 * Returns LegacyPatientsProviderImpl as the LegacyPatientApi, with firestore fetched from the Koin
 * scope by type, so that type must be bound there.
 */
package com.dalletec.networking.di

import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyPatientsProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyPatientApiDefinition : (Scope, ParametersHolder) -> LegacyPatientApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyPatientApi =
        LegacyPatientsProviderImpl(firestore = scope.get())
}
