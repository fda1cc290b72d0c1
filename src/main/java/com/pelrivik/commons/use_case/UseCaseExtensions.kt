/*
 * Builders that run a block in a fresh ResultScope and turn anything it throws into a logged
 * Failure; result returns the block's own Result2, while unitResult builds one from lastFailure.
 */
package com.pelrivik.commons.use_case

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers

suspend fun <T> result(block: suspend ResultScope<T>.() -> Result2<T>) = try {
    ResultScope<T>().block()
} catch (ex: Throwable) {
    AppHelpers.loggingError(ex, Unit)
    Result2.Failure(ex)
}

/**
 * Success whenever the block returns normally, unless it left a lastFailure.
 */
suspend fun unitResult(block: suspend ResultScope<Unit>.() -> Unit) = try {
    val scope = ResultScope<Unit>()
    scope.block()
    // A stored lastFailure wins even when the block returned normally.
    scope.lastFailure?.let { Result2.Failure(it) } ?: Result2.Success(Unit)
} catch (ex: Throwable) {
    AppHelpers.loggingError(ex, Unit)
    Result2.Failure(ex)
}

fun <T> Result<T>.toThrowable(): Throwable? = exceptionOrNull()
