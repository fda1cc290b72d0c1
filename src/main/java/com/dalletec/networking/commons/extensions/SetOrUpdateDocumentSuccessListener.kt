package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the document id chosen before the write, not with the task's own result.
 */
internal class SetOrUpdateDocumentSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<String>>,
    private val id: String
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        continuation.resume(CallResult.Success(id))
    }
}
