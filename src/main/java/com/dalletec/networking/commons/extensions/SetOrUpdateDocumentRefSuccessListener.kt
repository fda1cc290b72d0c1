/*
 * Resumes the coroutine suspended in setOrUpdateDocument2 with the stored document id, because the
 * successful write itself delivers only a Void.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SetOrUpdateDocumentRefSuccessListener (
        private val continuation: Continuation<Result2<String>>,
        private val id: String
) : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        continuation.resume(Result2.Success(id))
    }
}
