package com.dalletec.networking.commons.extensions

import com.google.firebase.storage.UploadTask
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the upload ends, then returns bytes transferred or Failure.
 */
suspend fun UploadTask.uploadFileBlock(): CallResult<Long> = suspendCoroutine {
    this.addOnSuccessListener(UploadFileSuccessListener(it))
        .addOnFailureListener(UploadFileFailureListener(it))
}
