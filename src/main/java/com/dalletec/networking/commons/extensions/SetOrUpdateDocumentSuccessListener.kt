/*
 * Success listeners for the set-or-update write. Each ignores the task's result and resumes the
 * waiting coroutine with a name fixed at construction: the first with CallResult.Success(id), the
 * second, typed to a Void task, with Result2.Success(fieldName).
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.error.Result2

internal class SetOrUpdateDocumentSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<String>>,
    private val id: String
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        continuation.resume(CallResult.Success(id))
    }
}

class SetOrUpdateDocumentSuccessListener2 (
        private val continuation: Continuation<Result2<String>>,
        private val fieldName: String
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        continuation.resume(Result2.Success(fieldName))
    }
}
