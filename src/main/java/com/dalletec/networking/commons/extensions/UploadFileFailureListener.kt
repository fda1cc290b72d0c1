/*
 * Failure listeners for an upload task, one per result type. Each resumes its continuation with a
 * Failure holding the exception: CallResult for uploadFileBlock and Result2 for uploadFile2.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.error.Result2

internal class UploadFileFailureListener(private val continuation: Continuation<CallResult<Long>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}

class UploadFileFailureListener2 (private val continuation: Continuation<Result2<Long>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(Result2.Failure(exception))
    }
}
