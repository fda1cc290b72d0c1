package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.UploadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun UploadTask.uploadFile2(): Result2<Long> = withContext(Dispatchers.IO) {
    val upload = this@uploadFile2
    // Both listeners get a listener bound to this one continuation, and resuming it twice throws.
    suspendCoroutine<Result2<Long>> { continuation ->
        upload.addOnSuccessListener(UploadFileSuccessListener(continuation))
        upload.addOnFailureListener(UploadFileFailureListener(continuation))
    }
}
