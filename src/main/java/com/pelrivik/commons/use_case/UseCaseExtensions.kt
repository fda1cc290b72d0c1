package com.pelrivik.commons.use_case

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.u7

/**
 * The block returns its own Result2; only a thrown Throwable becomes Failure.
 */
suspend fun <T> result(block: suspend ResultScope<T>.() -> Result2<T>) = try {
    ResultScope<T>().block()
} catch (ex: Throwable) {
    u7.g(ex, Unit)
    Result2.Failure(ex)
}

/**
 * Success whenever the block returns normally.
 */
suspend fun unitResult(block: suspend ResultScope<Unit>.() -> Unit) = try {
    ResultScope<Unit>().block()
    Result2.Success(Unit)
} catch (ex: Throwable) {
    u7.g(ex, Unit)
    Result2.Failure(ex)
}
