package com.pelrivik.commons.repository

import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import app.error.Result2 as Result

interface Repository {
    /**
     * Any Throwable from block goes to AppHelpers.loggingError, then onError. The default wraps it
     * unchanged.
     */
    suspend fun <T> callNetworking(
        onError: (Throwable) -> Result.Failure = { Result.Failure(it) },
        block: suspend () -> T
    ): Result<T> {
        return try {
            val result = block.invoke()
            Result.Success(result)
        } catch (exception: Throwable) {
            AppHelpers.loggingError(exception, this)
            onError(exception)
        }
    }
}
