/*
 * Provides PostureDataSource through FetchPostureModelUseCaseImpl. That class receives the user
 * service, the posture model provider and the posture repository, all looked up in the scope when
 * invoke runs.
 */
package com.dalletec.di

import com.dalletec.business.usecase.data.FetchPostureModelUseCaseImpl
import com.dalletec.business.usecase.data.PostureDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostureDataSourceDefinition : (Scope, ParametersHolder) -> PostureDataSource {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PostureDataSource {
        return FetchPostureModelUseCaseImpl(
            userService = scope.get(),
            postureModelProvider = scope.get(),
            postureRepository = scope.get(),
        )
    }
}
