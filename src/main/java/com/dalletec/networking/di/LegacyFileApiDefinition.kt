/*
 * Builds the LegacyFileApi as a LegacyFileProviderImpl over storage resolved from the Koin scope;
 * any parameters passed at lookup are ignored.
 */
package com.dalletec.networking.di

import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.legacy.LegacyFileProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyFileApiDefinition : (Scope, ParametersHolder) -> LegacyFileApi {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyFileApi =
        LegacyFileProviderImpl(storage = scope.get())
}
