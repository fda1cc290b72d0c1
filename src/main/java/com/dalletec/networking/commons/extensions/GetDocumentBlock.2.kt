package com.dalletec.networking.commons.extensions

import ad.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend inline fun <reified T : Any> b_2.getDocument2(
        field: String
): Result2<T?> = withContext(Dispatchers.IO) {
    val task = l(field).get()
    suspendCoroutine<Result2<T?>> { continuation ->
        task.g { snapshot ->
            continuation.resume(Result2.Success(snapshot.toObject(T::class.java)))
        }
        task.e {
            continuation.resume(Result2.Failure(it))
        }
    }
}
