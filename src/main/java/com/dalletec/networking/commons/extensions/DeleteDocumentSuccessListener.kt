/*
 * Resumes the suspended coroutine with CallResult.Success(Unit) when a delete task succeeds. The
 * generic TResult is ignored, so any task result type fits.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteDocumentSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<Unit>>
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        continuation.resume(CallResult.Success(Unit))
    }
}
