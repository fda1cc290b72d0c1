/*
 * Turns a failed task into a Result2.Failure and resumes the waiting coroutine normally with it,
 * instead of throwing the exception.
 */
package com.dalletec.networking.feedback

import app.error.Result2
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

internal class FeedbackFileDownloadFailureCallback(private val continuation: Continuation<Result2<ByteArray?>>): OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.success(Result2.Failure(exception)))
    }
}
