package com.dalletec.networking.commons.extensions

import ia.e_2
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the result wrapped as Success.
 */
class GetDataSuccessListener<T> (
        private val continuation: Continuation<Result2<T>>
) : e_2<T> {
    override fun a(result: T) {
        continuation.resume(Result2.Success(result))
    }
}
