package com.dalletec.networking.commons.extensions

import ia.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun <T> g_2<T>.getData(): Result2<T> = withContext(Dispatchers.IO) {
    val task = this@getData
    // Both listeners share one continuation, and a Kotlin continuation resumed twice throws
    // IllegalStateException.
    suspendCoroutine<Result2<T>> { continuation ->
        task.g(GetDataSuccessListener(continuation))
        task.e(GetDataFailureListener(continuation))
    }
}
