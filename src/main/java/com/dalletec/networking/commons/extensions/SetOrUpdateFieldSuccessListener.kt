/*
 * On a successful write, resumes the waiting coroutine with CallResult.Success of the fieldName
 * given at construction, which names the written document. The task's own result is ignored.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetOrUpdateFieldSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<String>>,
    private val fieldName: String
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        continuation.resume(CallResult.Success(fieldName))
    }
}
