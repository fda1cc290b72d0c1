/*
 * Resumes the coroutine suspended in setOrUpdateDocument2 with the write's exception as
 * Result2.Failure, so callers receive the error as a value.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnFailureListener
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetOrUpdateDocumentRefFailureListener (
        private val continuation: Continuation<Result2<String>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resume(Result2.Failure(exception))
    }
}
