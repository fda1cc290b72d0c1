/*
 * Awaits a Firebase Storage upload and returns the number of bytes transferred as the Long result,
 * or the upload's exception on failure. uploadFileBlock returns a CallResult, while uploadFile2
 * runs on Dispatchers.IO and returns a Result2.
 */
package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.UploadTask
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2

suspend fun UploadTask.uploadFileBlock(): CallResult<Long> = suspendCoroutine {
    this.addOnSuccessListener(UploadFileSuccessListener(it))
        .addOnFailureListener(UploadFileFailureListener(it))
}

internal suspend fun UploadTask.uploadFile2(): Result2<Long> = withContext(Dispatchers.IO) {
    val upload = this@uploadFile2
    // Both listeners get a listener bound to this one continuation, and resuming it twice throws.
    suspendCoroutine<Result2<Long>> { continuation ->
        upload.addOnSuccessListener(UploadFileSuccessListener2(continuation))
        upload.addOnFailureListener(UploadFileFailureListener2(continuation))
    }
}
