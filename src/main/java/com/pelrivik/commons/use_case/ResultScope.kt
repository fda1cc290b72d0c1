package com.pelrivik.commons.use_case

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers

class ResultScope<T> {
    /**
     * A failure kept aside while the block goes on; unitResult returns it as Failure once the block
     * ends.
     */
    var lastFailure: Throwable? = null

    /**
     * Returns a Failure without throwing, so the caller must return it; shouldLog = false skips
     * AppHelpers.loggingError.
     */
    fun failWith(throwable: Throwable = RuntimeException(), shouldLog: Boolean = true) =
        if (shouldLog) {
            AppHelpers.loggingError(throwable, this@ResultScope)
            Result2.Failure(throwable)
        } else Result2.Failure(throwable)

    fun fail(message: String? = null) = failWith(RuntimeException(message))

    fun success(value: T): Result2<T> = Result2.Success(value)
}

fun ResultScope<Unit>.success(): Result2<Unit> = success(Unit)
