/*
 * Gives SyncWorker the UploadDynamicsUseCase under DataSyncType.DYNAMIC_SYNC, so a run emits that
 * type's progress and result events and tags failures with UploadDynamicModel.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.dalletec.business.usecase.posture.UploadDynamicsUseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.pelrivik.commons.use_case.UseCase
import org.koin.core.component.inject

class UploadDynamicModelSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : SyncWorker(context, workerParameters, DataSyncType.DYNAMIC_SYNC) {
    /**
     * Koin resolves the use case lazily, on first access.
     */
    override val useCase: UseCase<Unit,*> by inject<UploadDynamicsUseCase>()
    override val workTag: String
        get() = "UploadDynamicModel"
}
