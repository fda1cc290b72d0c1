/*
 * Creates PushFeedbackUseCase with the user service, feedback provider, feedback file provider and
 * environment configuration, all taken from the scope. invoke never reads the parameters holder.
 */
package com.dalletec.di

import com.dalletec.business.usecase.feedback.PushFeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushFeedbackUseCaseDefinition : (Scope, ParametersHolder) -> PushFeedbackUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): PushFeedbackUseCase {
        return PushFeedbackUseCase(
            userService = scope.get(),
            feedbackProvider = scope.get(),
            feedbackFileProvider = scope.get(),
            environmentConfig = scope.get(),
        )
    }
}
