package com.dalletec.business.usecase.feedback

import app.error.Result2
import com.dalletec.networking.model.response.FeedbackResponse
import provider.FeedbackRepository

/**
 * The feedback sent after startDate (epoch milliseconds), without the documents that couldn't be
 * read.
 */
internal suspend fun FeedbackRepository.getFeedbackSince(startDate: Long): Result2<List<FeedbackResponse>> =
    when (val all = getAll(startDate)) {
        is Result2.Success -> Result2.Success(all.value.filterNotNull())
        is Result2.Failure -> all
    }
