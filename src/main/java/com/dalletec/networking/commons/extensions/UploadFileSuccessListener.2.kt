package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.UploadTask
import com.google.android.gms.tasks.OnSuccessListener
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the snapshot's bytesTransferred as the Long result.
 */
class UploadFileSuccessListener (private val continuation: Continuation<Result2<Long>>) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        continuation.resume(Result2.Success(snapshot.bytesTransferred))
    }
}
