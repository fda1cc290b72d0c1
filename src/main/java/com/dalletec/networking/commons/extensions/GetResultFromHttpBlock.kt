/*
 * Awaits a Firebase callable-function task and returns its data as CallResult<T>. A failed call
 * passes its exception through as a Failure.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend inline fun <reified T> Task<HttpsCallableResult>.getResultFromHttpBlock(): CallResult<T> = suspendCoroutine { continuation ->
    this.addOnSuccessListener { response ->
        val result = response.getData()
        // The reified T makes this a runtime type check. Data of another type ends as a
        // ClassCastException failure, so no cast error is thrown inside the listener.
        if (result is T)
            continuation.resume(CallResult.Success(result))
        else
            continuation.resume(CallResult.Failure(ClassCastException("The callable's data is not the requested type")))
    }.addOnFailureListener { exception ->
        continuation.resume(CallResult.Failure(exception))
    }
}
