package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.t_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun t_2.uploadFile2(): Result2<Long> = withContext(Dispatchers.IO) {
    val upload = this@uploadFile2
    // v and u each get a listener bound to this one continuation, and resuming it twice throws.
    suspendCoroutine<Result2<Long>> { continuation ->
        upload.v(UploadFileSuccessListener(continuation))
        upload.u(UploadFileFailureListener(continuation))
    }
}
