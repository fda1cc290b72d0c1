/*
 * Creates a ReviewPromptUseCase whose only dependency, PreferencesService, is resolved from the
 * calling Koin scope on each invocation.
 */
package com.dalletec.di

import app.review.ReviewPromptUseCase
import com.dalletec.business.service.PreferencesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReviewPromptUseCaseFactory : (Scope, ParametersHolder) -> ReviewPromptUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewPromptUseCase {
        return ReviewPromptUseCase(
            scope.get<PreferencesService>()
        )
    }
}
