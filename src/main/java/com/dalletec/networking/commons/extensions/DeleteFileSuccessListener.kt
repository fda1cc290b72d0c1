/*
 * Resumes the coroutine waiting on a Storage delete with CallResult.Success(Unit). The task's
 * result value is discarded, whatever type TResult is.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DeleteFileSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<Unit>>
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        continuation.resume(CallResult.Success(Unit))
    }
}
