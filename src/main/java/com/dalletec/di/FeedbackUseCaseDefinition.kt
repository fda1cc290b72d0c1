/*
 * Provides FeedbackUseCaseImpl behind the FeedbackUseCase interface and passes it the feedback
 * provider taken from the Koin scope. The parameters holder is not read.
 */
package com.dalletec.di

import com.dalletec.business.usecase.feedback.FeedbackUseCase
import com.dalletec.business.usecase.feedback.FeedbackUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackUseCaseDefinition : (Scope, ParametersHolder) -> FeedbackUseCase {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): FeedbackUseCase {
        return FeedbackUseCaseImpl(
            feedbackProvider = scope.get(),
        )
    }
}
