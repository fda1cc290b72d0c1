/*
 * Suspends until a task finishes, then returns its payload as a byte array or a Result2.Failure.
 */
package com.dalletec.networking.feedback

import app.error.Result2
import com.google.android.gms.tasks.Task
import kotlin.coroutines.suspendCoroutine

internal suspend fun Task<*>.getResponse() = suspendCoroutine<Result2<ByteArray?>> { continuation ->
    addOnSuccessListener(FeedbackFileDownloadSuccessCallback(continuation))
    addOnFailureListener(FeedbackFileDownloadFailureCallback(continuation))
}
