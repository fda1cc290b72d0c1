package com.dalletec.business.usecase.feedback

import provider.FeedbackRepository

/**
 * Lists the feedback of the last fourteen days (fetchAllFeedback, in FetchAllFeedback.kt).
 */
class FeedbackUseCaseImpl(
    internal val feedbackProvider: FeedbackRepository
) : FeedbackUseCase
