/*
 * Loads feedback entries from the last 14 days, maps each response into a FeedbackModel and
 * returns them newest first.
 */
package com.dalletec.business.usecase.feedback

import com.dalletec.domain.commons.extensions.getCutoffTimestamp
import com.dalletec.networking.commons.CallResult
import app.model.FeedbackModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

/**
 * The local clock reading is read as if it were UTC, and seconds are multiplied by 1000 to give
 * milliseconds. A failed fetch becomes an empty list, so this always returns Success. A missing
 * date takes getCutoffTimestamp(), which sets where that entry falls in the sort.
 */
suspend fun FeedbackUseCaseImpl.fetchAllFeedback(): CallResult<List<FeedbackModel>> = CallResult.Success(
    feedbackProvider.getFeedbackSince(
        LocalDateTime.now().minusDays(14).toEpochSecond(ZoneOffset.UTC) * 1000
    ).getOrNull().orEmpty()
        .map { response ->
            FeedbackModel(
                id = response.id,
                userId = response.userId,
                userEmail = response.userEmail,
                userName = response.userName,
                occupation = response.occupation,
                reason = response.reason,
                score = response.score,
                extraInfo = response.extraInfo,
                appVersion = response.appVersion,
                date = response.date ?: getCutoffTimestamp(),
                osVersion = response.osVersion ?: "",
                deviceModel = response.deviceModel ?: "",
                deviceManufacture = response.deviceManufacture ?: "",
                answered = response.answered,
                imageName = response.imageName,
            )
        }
        .sortedByDescending { it.date }
)
