/*
 * Exposes FileProviderImpl as the FileProvider, taking its storage dependency from the Koin scope
 * by the constructor's parameter type; the parameters are unused.
 */
package com.dalletec.networking.di

import com.dalletec.networking.posture.FileProviderImpl
import com.dalletec.networking.posture.FileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileProviderDefinition : (Scope, ParametersHolder) -> FileProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FileProvider =
        FileProviderImpl(
            storage = scope.get(),
        )
}
