/*
 * Suspends on any Task until it settles, returning its result as Result2.Success or its exception
 * as Result2.Failure through the two listener classes.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2
import kotlin.coroutines.suspendCoroutine

internal suspend fun <T> Task<T>.getData(): Result2<T> = withContext(Dispatchers.IO) {
    val task = this@getData
    suspendCoroutine<Result2<T>> { continuation ->
        task.addOnSuccessListener(GetDataSuccessListener(continuation))
        task.addOnFailureListener(GetDataFailureListener(continuation))
    }
}
