/*
 * Hands a failed Firestore delete back to the suspended coroutine by resuming it with
 * CallResult.Failure, which carries the task's exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteDocumentFailureListener(private val continuation: Continuation<CallResult<Unit>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}
