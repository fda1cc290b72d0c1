package com.pelrivik.commons.repository

import com.google.android.gms.internal.mlkit_vision_pose_common.u7_2
import app.error.Result2 as Result

interface Repository {
    /**
     * Any Throwable from block goes to u7_2.g, then onError. The default wraps it unchanged.
     */
    suspend fun <T> callNetworking(
        onError: (Throwable) -> Result.Failure = { Result.Failure(it) },
        block: suspend () -> T
    ): Result<T> {
        return try {
            val result = block.invoke()
            Result.Success(result)
        } catch (exception: Throwable) {
            u7_2.g(exception, this)
            onError(exception)
        }
    }
}
