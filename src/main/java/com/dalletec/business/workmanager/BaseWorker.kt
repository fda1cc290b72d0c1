/*
 * Base for coroutine workers. Subclasses implement doWorkSafely, and doWork catches any Throwable
 * from it, logs it, calls handleError and reports failure.
 */
package com.dalletec.business.workmanager

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import org.koin.core.component.KoinComponent

abstract class BaseWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    override suspend fun doWork(): Result {
        return try {
            doWorkSafely()
        } catch (e: Throwable) {
            AppHelpers.loggingError(e, this)
            handleError(e)
            Log.e(toString(), e.message, e)
            // Returning null from the catch makes the elvis yield Result.failure(), while a normal
            // result passes through unchanged.
            null
        } ?: Result.failure()
    }

    open suspend fun handleError(throwable: Throwable) {
        // ignored on default
    }

    abstract suspend fun doWorkSafely(): Result
}
