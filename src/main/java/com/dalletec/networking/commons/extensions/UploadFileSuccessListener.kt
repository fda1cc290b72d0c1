/*
 * Success listeners for an upload task. Each reads bytesTransferred from the finished snapshot and
 * resumes the waiting coroutine with it, as a CallResult for uploadFileBlock and as a Result2 for
 * uploadFile2.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.error.Result2

internal class UploadFileSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<Long>>
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        // TResult is generic, so the result is cast here. uploadFileBlock registers this listener
        // on an UploadTask, whose success result is a TaskSnapshot; a result of any other type
        // would throw at this cast.
        val snapshot = result as UploadTask.TaskSnapshot
        continuation.resume(CallResult.Success(snapshot.bytesTransferred))
    }
}

/**
 * Resumes the waiting coroutine with the snapshot's bytesTransferred as the Long result.
 */
class UploadFileSuccessListener2 (private val continuation: Continuation<Result2<Long>>) : OnSuccessListener<UploadTask.TaskSnapshot> {
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        continuation.resume(Result2.Success(snapshot.bytesTransferred))
    }
}
