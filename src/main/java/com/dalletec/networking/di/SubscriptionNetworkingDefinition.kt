/*
 * Builds SubscriptionNetworkingImpl from two scope lookups, firestore and functions, each resolved
 * by its constructor parameter type; a missing binding for either makes creation fail.
 */
package com.dalletec.networking.di

import com.dalletec.networking.purchase.SubscriptionNetworkingImpl
import networking.SubscriptionNetworking
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionNetworkingDefinition : (Scope, ParametersHolder) -> SubscriptionNetworking {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionNetworking =
        SubscriptionNetworkingImpl(firestore = scope.get(), functions = scope.get())


}
