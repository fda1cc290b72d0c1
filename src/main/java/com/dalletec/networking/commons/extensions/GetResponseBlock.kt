package com.dalletec.networking.commons.extensions

import ia.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <reified T> g_2<Any>.getResponse(): Result2<T> = withContext(Dispatchers.IO) {
    val task = this@getResponse
    suspendCoroutine<Result2<T>> { continuation ->
        task.g { response ->
            continuation.resume(Result2.Success(response as T))
        }
        task.e {
            continuation.resume(Result2.Failure(it))
        }
    }
}
