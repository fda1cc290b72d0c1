/*
 * Creates a DeletePostureModelUseCase for Koin. Its three dependencies are resolved from the scope
 * in the order written, so a missing definition fails at the first one that cannot be resolved.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeletePostureModelUseCaseDefinition : (Scope, ParametersHolder) -> DeletePostureModelUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): DeletePostureModelUseCase {
        return DeletePostureModelUseCase(
            postureRepository = scope.get(),
            fetchLocalPostureModelUseCase = scope.get(),
            filesUseCase = scope.get(),
        )
    }
}
