package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes with the fieldName given at construction, because the Void result carries nothing.
 */
class SetOrUpdateDocumentSuccessListener (
        private val continuation: Continuation<Result2<String>>,
        private val fieldName: String
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        continuation.resume(Result2.Success(fieldName))
    }
}
