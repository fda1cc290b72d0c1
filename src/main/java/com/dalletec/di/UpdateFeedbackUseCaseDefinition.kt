/*
 * Creates UpdateFeedbackUseCase around a single feedback provider resolved from the scope. Each
 * invoke call returns a new instance.
 */
package com.dalletec.di

import com.dalletec.business.usecase.feedback.UpdateFeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateFeedbackUseCaseDefinition : (Scope, ParametersHolder) -> UpdateFeedbackUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): UpdateFeedbackUseCase {
        return UpdateFeedbackUseCase(
            feedbackProvider = scope.get(),
        )
    }
}
