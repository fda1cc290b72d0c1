/*
 * Builds one feedback request for the signed-in user and hands it to the feedback repository.
 * Control goes in order: look up the current user, upload the optional image to get its URL, then
 * fill the request with the user's fields, the app version and device details from Build. The
 * image step must come after the user check, so nothing is uploaded when there is no user.
 */
package com.dalletec.business.usecase.feedback

import android.os.Build
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation
import com.dalletec.networking.model.request.FeedbackRequest
import java.io.File
import java.util.Date
import config.EnvironmentConfig
import com.dalletec.business.service.user.UserService
import provider.FeedbackRepository
import feedback.UploadFeedbackFileUseCase

class PushFeedbackUseCase(
    private val userService: UserService,
    private val feedbackProvider: FeedbackRepository,
    private val feedbackFileProvider: UploadFeedbackFileUseCase,
    private val environmentConfig: EnvironmentConfig
) : UseCase<PushFeedbackUseCase.Params, String>() {

    data class Params(
        val score: Int,
        val occupation: Occupation,
        val reason: FeedbackReason,
        val additionalInformation: String?,
        val image: File?
    )

    /**
     * A missing user leaves the result block early through fail("User"), before the image step
     * runs.
     */
    override suspend fun run(params: Params) = result {
        with(params) {
            val user = userService.getCurrentUser() ?: return@result fail("User")
            // Upload the optional image first; a failed upload leaves the URL empty
            val fileRemoteURL = image?.let {
                // getOrNull turns an upload failure into null, so the feedback is still sent.
                feedbackFileProvider(UploadFeedbackFileUseCase.Params(it))
                    .getOrNull()
            }?.feedbackImageUrl
            // Missing email and additional information become empty strings, while imageUrl stays
            // null when there is no image or no URL came back; date is the send time in epoch
            // milliseconds.
            val feedbackRequest = FeedbackRequest(
                userId = user.id,
                userEmail = user.email ?: "",
                userName =  user.name,
                occupation = occupation,
                reason = reason,
                score = score,
                extraInfo = additionalInformation ?: "",
                appVersion = environmentConfig.versionName(),
                date = Date().time,
                deviceManufacture = Build.MANUFACTURER,
                deviceModel = Build.MODEL,
                osVersion = Build.VERSION.RELEASE,
                imageUrl = fileRemoteURL
            )
            // As the last expression of the result block, the sendFeedback call gives the block
            // its value.
            feedbackProvider.sendFeedback(feedbackRequest)
        }
    }
}
