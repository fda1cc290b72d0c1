/*
 * Creates RemoteConfigProviderImpl as the RemoteConfigSource, handing it the remoteConfig instance
 * resolved from the Koin scope; the lookup fails if that type is unbound.
 */
package com.dalletec.networking.di

import com.dalletec.networking.remoteconfig.RemoteConfigProviderImpl
import com.dalletec.networking.remoteconfig.RemoteConfigSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigSourceDefinition : (Scope, ParametersHolder) -> RemoteConfigSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteConfigSource =
        RemoteConfigProviderImpl(
            remoteConfig = scope.get()
        )
}
