package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.t_2
import ia.e_2
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the snapshot's b value as the Long result.
 */
class UploadFileSuccessListener (private val continuation: Continuation<Result2<Long>>) : e_2<t_2.b_2> {
    override fun a(snapshot: t_2.b_2) {
        continuation.resume(Result2.Success(snapshot.b))
    }
}
