/*
 * Resends an existing feedback record by copying a FeedbackModel into a FeedbackRequest, keeping
 * its id and answered flag. Unlike PushFeedbackUseCase, it reads no current user or device and
 * uploads no image.
 */
package com.dalletec.business.usecase.feedback

import app.model.FeedbackModel
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.networking.model.request.FeedbackRequest
import java.util.Date
import provider.FeedbackRepository

class UpdateFeedbackUseCase(
    private val feedbackProvider: FeedbackRepository
) {
    /**
     * Fallbacks fill what the model may lack: a null reason becomes FeedbackReason.OTHER, a null
     * appVersion becomes empty, and a null date becomes the current time in epoch milliseconds.
     */
    suspend fun execute(params: FeedbackModel) =
        withIOContext {
            feedbackProvider.sendFeedback(
                FeedbackRequest(
                    id = params.id,
                    userId = params.userId,
                    userEmail = params.userEmail,
                    userName = params.userName,
                    occupation = params.occupation,
                    reason = params.reason ?: FeedbackReason.OTHER,
                    score = params.score,
                    extraInfo = params.extraInfo,
                    appVersion = params.appVersion ?: "",
                    date = params.date ?: Date().time,
                    deviceManufacture = params.deviceManufacture,
                    deviceModel = params.deviceModel,
                    osVersion = params.osVersion,
                    answered = params.answered
                )
            )
        }
}
