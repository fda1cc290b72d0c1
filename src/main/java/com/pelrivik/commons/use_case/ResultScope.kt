package com.pelrivik.commons.use_case

import app.error.Result2
import com.google.android.gms.internal.mlkit_vision_pose_common.u7

class ResultScope<T> {
    /**
     * Returns a Failure without throwing, so the caller must return it; log = false skips u7.g.
     */
    fun Any.failWith(throwable: Throwable = RuntimeException(), log: Boolean = true) =
        if (log) {
            u7.g(throwable, this@failWith)
            Result2.Failure(throwable)
        } else Result2.Failure(throwable)

    inline fun Any.fail(reason: String) = failWith(RuntimeException(reason))
}
