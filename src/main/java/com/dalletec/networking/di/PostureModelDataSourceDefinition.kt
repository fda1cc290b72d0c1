/*
 * Returns PostureModelProviderImpl as the PostureModelDataSource; its constructor argument is
 * resolved from the Koin scope by its declared type, and the parameters are ignored.
 */
package com.dalletec.networking.di

import com.dalletec.networking.data.PostureModelDataSource
import com.dalletec.networking.data.PostureModelProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostureModelDataSourceDefinition : (Scope, ParametersHolder) -> PostureModelDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostureModelDataSource {
        return PostureModelProviderImpl(scope.get())
    }
}
