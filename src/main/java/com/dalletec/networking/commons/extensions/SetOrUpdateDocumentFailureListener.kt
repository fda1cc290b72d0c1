/*
 * Two failure listeners for the set-or-update write, one per result type. The first resumes a
 * CallResult continuation and the second a Result2 continuation, each with a Failure holding the
 * task's exception.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.error.Result2

internal class SetOrUpdateDocumentFailureListener(private val continuation: Continuation<CallResult<String>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}

class SetOrUpdateDocumentFailureListener2 (
        private val continuation: Continuation<Result2<String>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(Result2.Failure(exception))
    }
}
