/*
 * Resumes the coroutine waiting on a Storage delete with CallResult.Failure wrapping the
 * exception. This ends deleteFileBlock's suspension with the error.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteFileFailureListener(private val continuation: Continuation<CallResult<Unit>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}
