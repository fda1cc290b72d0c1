package com.dalletec.networking.commons.extensions

import ia.e_2
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the id given at construction, because the Void result carries nothing.
 */
class SetOrUpdateDocumentRefSuccessListener (
        private val continuation: Continuation<Result2<String>>,
        private val id: String
) : e_2<Void> {
    override fun a(result: Void?) {
        continuation.resume(Result2.Success(id))
    }
}
