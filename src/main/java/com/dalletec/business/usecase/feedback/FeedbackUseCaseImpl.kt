package com.dalletec.business.usecase.feedback

import provider.FeedbackRepository

/**
 * Declares no body, so all behaviour comes from FeedbackUseCase.
 */
class FeedbackUseCaseImpl(
    private val provider: FeedbackRepository
) : FeedbackUseCase
