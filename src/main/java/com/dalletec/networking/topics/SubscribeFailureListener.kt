/*
 * Resumes a waiting coroutine with an ApiResult.Failure holding the exception from a failed
 * subscribe task.
 */
package com.dalletec.networking.topics

import com.google.android.gms.tasks.OnFailureListener
import app.error.Result2 as ApiResult
import kotlin.coroutines.Continuation

class SubscribeFailureListener(
    private val continuation: Continuation<ApiResult<Unit>>
) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        // Resumed as success, so the suspended caller gets the Failure as a value instead of a
        // thrown exception.
        continuation.resumeWith(kotlin.Result.success(ApiResult.Failure(exception)))
    }
}
