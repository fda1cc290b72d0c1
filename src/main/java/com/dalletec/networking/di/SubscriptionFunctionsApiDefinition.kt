/*
 * Builds SubscriptionFunctionsApiImpl as the SubscriptionFunctionsApi, resolving its functions
 * dependency from the Koin scope by type and ignoring the parameters.
 */
package com.dalletec.networking.di

import purchase.SubscriptionFunctionsApi
import purchase.SubscriptionFunctionsApiImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionFunctionsApiDefinition : (Scope, ParametersHolder) -> SubscriptionFunctionsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionFunctionsApi =
        SubscriptionFunctionsApiImpl(functions = scope.get())
}
