/*
 * Runs UploadPatientsUseCase straight on BaseWorker, so nothing reaches the sync status flow and
 * there is no retry: a Result2.Success gives success and every other outcome gives failure.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import app.error.Result2
import com.dalletec.business.usecase.patients.UploadPatientsUseCase
import org.koin.core.component.inject

class UploadPatientsSyncWorker(
    context: Context,
    workerParameters: WorkerParameters) : BaseWorker(context, workerParameters) {

    private val useCase: UploadPatientsUseCase by inject()

    override suspend fun doWorkSafely(): Result {
        return when(useCase.execute(Unit)){
            is Result2.Success -> Result.success()
            else -> Result.failure()
        }
    }
}
