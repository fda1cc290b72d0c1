/*
 * Awaits a Task whose result is typed Any and resumes with CallResult.Success when that result is
 * a T, and with a ClassCastException failure otherwise. A failed task passes its exception
 * through.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.Task
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend inline fun <reified T> Task<Any>.getCollectionTaskBlock(): CallResult<T> = suspendCoroutine { continuation ->
    this.addOnSuccessListener { result ->
        if (result is T)
            continuation.resume(CallResult.Success(result))
        else
            continuation.resume(CallResult.Failure(ClassCastException("The task's result is not the requested type")))
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}
