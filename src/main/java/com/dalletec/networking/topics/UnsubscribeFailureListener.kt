/*
 * Resumes a waiting coroutine with an ApiResult.Failure holding the exception from a failed
 * unsubscribe task.
 */
package com.dalletec.networking.topics

import com.google.android.gms.tasks.OnFailureListener
import app.error.Result2 as ApiResult
import kotlin.coroutines.Continuation

class UnsubscribeFailureListener(
    private val continuation: Continuation<ApiResult<Unit>>
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Passed as a successful resume, so the suspended unsubscribe call returns the Failure
        // instead of throwing.
        continuation.resumeWith(kotlin.Result.success(ApiResult.Failure(exception)))
    }
}
