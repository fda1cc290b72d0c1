package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Reports a failed write as Failure carrying the task's exception, with no id.
 */
internal class SetOrUpdateDocumentFailureListener(private val continuation: Continuation<CallResult<String>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}
