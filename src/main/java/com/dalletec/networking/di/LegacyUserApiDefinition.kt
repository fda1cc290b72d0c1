/*
 * Produces LegacyUserProviderImpl as the LegacyUserApi, resolving firestore from the Koin scope on
 * each invocation; the parameters holder goes unused.
 */
package com.dalletec.networking.di

import com.dalletec.networking.legacy.LegacyUserApi
import com.dalletec.networking.legacy.LegacyUserProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyUserApiDefinition : (Scope, ParametersHolder) -> LegacyUserApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LegacyUserApi =
        LegacyUserProviderImpl(firestore = scope.get())
}
