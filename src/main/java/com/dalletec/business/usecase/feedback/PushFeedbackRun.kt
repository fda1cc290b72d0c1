/*
 * Sends feedback for the signed-in user and uploads any attached image first.
 */
package com.dalletec.business.usecase.feedback

import com.pelrivik.commons.use_case.result
import com.dalletec.networking.model.request.FeedbackRequest
import app.error.Result2

suspend fun PushFeedbackUseCase.runPushFeedback(input: PushFeedbackUseCase.Params): Result2<String> = result {
    // With no current user, the block ends with fail() before any upload or send.
    val user = userService.getCurrentUser() ?: return@result fail()

    // getOrThrow makes a failed upload throw, so the feedback is never sent in that case.
    val fileId = input.image?.let { image ->
        feedbackFileProvider.uploadFile(
            userId = user.id,
            fileName = image.name,
            fileByte = image.readBytes(),
        ).getOrThrow()
    }

    // The success value is the string returned by sendFeedback. A failed send throws through
    // getOrThrow.
    Result2.Success(
        feedbackProvider.sendFeedback(
            FeedbackRequest(
                userId = user.id,
                userEmail = user.email,
                userName = user.name,
                occupation = input.occupation,
                reason = input.reason,
                score = input.score,
                appVersion = environmentConfig.versionName(),
                extraInfo = input.additionalInformation,
                imageUrl = input.image?.name,
            ),
        ).getOrThrow(),
    )
}
