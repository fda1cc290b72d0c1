/*
 * Gives SyncWorker the UploadPosturesUseCase under DataSyncType.POSTURE_SYNC, so each run emits
 * that type's status events and tags failure events with UploadPostures.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.dalletec.business.usecase.posture.UploadPosturesUseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.pelrivik.commons.use_case.UseCase
import org.koin.core.component.inject

class UploadPosturesSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : SyncWorker(context, workerParameters, DataSyncType.POSTURE_SYNC) {
    /**
     * Koin resolves the use case lazily, on first access.
     */
    override val useCase: UseCase<Unit,*> by inject<UploadPosturesUseCase>()
    override val workTag: String
        get() = "UploadPostures"
}
