/*
 * Suspends on a Task<Any> until it settles, returning the result cast to T as Result2.Success or
 * the exception as Result2.Failure.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <reified T> Task<Any>.getResponse(): Result2<T> = withContext(Dispatchers.IO) {
    val task = this@getResponse
    // T is reified, so the cast is checked against T's class at runtime.
    suspendCoroutine<Result2<T>> { continuation ->
        task.addOnSuccessListener { response ->
            continuation.resume(Result2.Success(response as T))
        }
        task.addOnFailureListener {
            continuation.resume(Result2.Failure(it))
        }
    }
}
