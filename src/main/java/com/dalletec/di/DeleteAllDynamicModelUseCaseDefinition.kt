/*
 * Builds a DeleteAllDynamicModelUseCase when Koin calls invoke. It takes the dynamic repository,
 * the local dynamic fetch use case and the files use case from the scope by type, and it never
 * reads the parameters holder.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.DeleteAllDynamicModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAllDynamicModelUseCaseDefinition : (Scope, ParametersHolder) -> DeleteAllDynamicModelUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): DeleteAllDynamicModelUseCase {
        return DeleteAllDynamicModelUseCase(
            dynamicRepository = scope.get(),
            fetchLocalDynamicModelUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
