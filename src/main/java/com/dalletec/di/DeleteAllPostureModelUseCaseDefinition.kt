/*
 * Supplies Koin with a new DeleteAllPostureModelUseCase on each invoke. It wires in the posture
 * repository, the local posture fetch use case and the files use case, all resolved from the
 * scope.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.DeleteAllPostureModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAllPostureModelUseCaseDefinition : (Scope, ParametersHolder) -> DeleteAllPostureModelUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): DeleteAllPostureModelUseCase {
        return DeleteAllPostureModelUseCase(
            postureRepository = scope.get(),
            fetchLocalPostureModelUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
