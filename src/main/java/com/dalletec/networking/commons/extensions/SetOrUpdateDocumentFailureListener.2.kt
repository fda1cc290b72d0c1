package com.dalletec.networking.commons.extensions

import ia.d_2
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the exception wrapped as Failure.
 */
class SetOrUpdateDocumentFailureListener (
        private val continuation: Continuation<Result2<String>>
) : d_2 {
    override fun d(exception: Exception) {
        continuation.resume(Result2.Failure(exception))
    }
}
