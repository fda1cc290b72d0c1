/*
 * Answers Koin requests for DynamicModelRepository with a FetchLocalDynamicModelUseCaseImpl, so
 * callers see only the interface. Its one dependency is resolved from the scope by the type of
 * that constructor parameter.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.dynamic.FetchLocalDynamicModelUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicModelRepositoryDefinition : (Scope, ParametersHolder) -> DynamicModelRepository {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): DynamicModelRepository {
        return FetchLocalDynamicModelUseCaseImpl(
            dynamicModelRepository = scope.get(),
        )
    }
}
