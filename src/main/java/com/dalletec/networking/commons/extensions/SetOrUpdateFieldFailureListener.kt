/*
 * Resumes the coroutine waiting on setOrUpdateFieldBlock's write with CallResult.Failure wrapping
 * the task's exception. The caller gets the error back as a value rather than as a thrown
 * exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetOrUpdateFieldFailureListener(
    private val continuation: Continuation<CallResult<String>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}
