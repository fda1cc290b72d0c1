/*
 * Wires FetchDynamicModelUseCase to the user service, the dynamic-model data source and the local
 * dynamic-model repository, all looked up by type in the given Koin scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.FetchDynamicModelUseCase
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchDynamicModelUseCaseFactory : (Scope, ParametersHolder) -> FetchDynamicModelUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchDynamicModelUseCase {
        // Each call constructs a new use case, and nothing is cached in this object.
        return FetchDynamicModelUseCase(
            scope.get<UserService>(),
            scope.get<DynamicModelDataSource>(),
            scope.get<DynamicModelRepository>()
        )
    }
}
