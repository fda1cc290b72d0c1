/*
 * Creates UploadFeedbackFileUseCaseImpl as the UploadFeedbackFileUseCase, passing it storage
 * resolved from the Koin scope; the lookup parameters are not read.
 */
package com.dalletec.networking.di

import feedback.UploadFeedbackFileUseCase
import feedback.UploadFeedbackFileUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UploadFeedbackFileUseCaseDefinition : (Scope, ParametersHolder) -> UploadFeedbackFileUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadFeedbackFileUseCase =
        UploadFeedbackFileUseCaseImpl(
            storage = scope.get()
        )
}
