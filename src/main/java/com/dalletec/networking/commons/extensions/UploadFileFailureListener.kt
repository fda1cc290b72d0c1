package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Upload errors resume as Failure, so the suspended caller receives a value, not an exception.
 */
internal class UploadFileFailureListener(private val continuation: Continuation<CallResult<Long>>) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(CallResult.Failure(exception))
    }
}
