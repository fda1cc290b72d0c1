package com.dalletec.networking.feedback

import app.error.Result2
import ia.d_2
import kotlin.coroutines.Continuation

internal class FeedbackFileDownloadFailureCallback(private val continuation: Continuation<Result2<ByteArray?>>): d_2 {

    override fun d(exception: Exception) {
        // The error is delivered as a value, so the awaiting coroutine never sees an exception.
        continuation.resumeWith(Result.success(Result2.Failure(exception)))
    }
}
