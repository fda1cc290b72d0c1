/*
 * Base for use cases: subclasses implement run, and callers use execute or invoke, which run it on
 * the IO dispatcher and turn any thrown Throwable into a Failure.
 */
package com.pelrivik.commons.use_case

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase<in Params, out Result> {
    abstract suspend fun run(params: Params): Result2<Result>

    suspend fun execute(params: Params): Result2<Result> = withContext(Dispatchers.IO) {
        try {
            run(params)
        } catch (ex: Throwable) {
            // The log is written before the Failure is returned, so the error is recorded even if
            // the caller ignores it.
            AppHelpers.loggingError(ex, this)
            Result2.Failure(ex)
        }
    }

    suspend operator fun invoke(params: Params): Result2<Result> = execute(params)
}
