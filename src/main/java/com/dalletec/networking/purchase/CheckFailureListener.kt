/*
 * Resumes the waiting coroutine with the failed billing check's exception wrapped in
 * Result2.Failure, so the caller receives it as a value.
 */
package com.dalletec.networking.purchase

import app.error.Result2
import com.dalletec.networking.model.response.purchase.SubscriptionStatusResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import tasks.FailureListener

class CheckFailureListener(
    private val continuation: Continuation<Result2<SubscriptionStatusResponse>>,
) : FailureListener {

    override fun handleError(e: Exception) {
        continuation.resumeWith(Result.success(Result2.Failure(e)))
    }
}
