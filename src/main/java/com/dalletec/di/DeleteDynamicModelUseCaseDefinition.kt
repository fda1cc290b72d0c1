/*
 * Serves as the Koin factory function for DeleteDynamicModelUseCase. invoke ignores its parameters
 * holder and fills each of the three constructor arguments with scope.get(), which takes its type
 * from the parameter it fills.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteDynamicModelUseCaseDefinition : (Scope, ParametersHolder) -> DeleteDynamicModelUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): DeleteDynamicModelUseCase {
        // Resolution throws here if any of these dependency types has no registered definition.
        return DeleteDynamicModelUseCase(
            dynamicRepository = scope.get(),
            fetchLocalDynamicModelUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
