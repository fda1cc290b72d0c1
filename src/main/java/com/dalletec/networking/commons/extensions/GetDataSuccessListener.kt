/*
 * Success half of the bridge used by getData: resumes the waiting coroutine with the task's result
 * wrapped in Result2.Success.
 */
package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import app.error.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetDataSuccessListener<T> (
        private val continuation: Continuation<Result2<T>>
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        continuation.resume(Result2.Success(result))
    }
}
