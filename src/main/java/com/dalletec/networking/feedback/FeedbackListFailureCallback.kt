/*
 * Reports a failed feedback query by resuming the waiting coroutine normally with a
 * Result2.Failure, instead of throwing into it.
 */
package com.dalletec.networking.feedback

import app.error.Result2
import com.dalletec.networking.model.response.FeedbackResponse
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

internal class FeedbackListFailureCallback(private val continuation: Continuation<Result2<List<FeedbackResponse?>>>): OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWith(Result.success(Result2.Failure(exception)))
    }

}
