/*
 * Builds ProfileNetworkingImpl with db and functions both resolved from the Koin scope, each by
 * the type its constructor parameter declares; the parameters are ignored.
 */
package com.dalletec.networking.di

import profile.ProfileNetworking
import profile.ProfileNetworkingImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileNetworkingDefinition : (Scope, ParametersHolder) -> ProfileNetworking {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ProfileNetworking =
        ProfileNetworkingImpl(
            db = scope.get(),
            functions = scope.get()
        )
}
