/*
 * Gives SyncWorker the VerifyCloudChangeUseCase under DataSyncType.VERIFY_SYNC, so each run emits
 * that type's status events and tags failures with VerifyCloud.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.VerifyCloudChangeUseCase
import com.pelrivik.commons.use_case.UseCase
import org.koin.core.component.inject

class VerifyCloudSyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : SyncWorker(context, workerParameters, DataSyncType.VERIFY_SYNC) {
    /**
     * Koin resolves the use case lazily, on first access.
     */
    override val useCase: UseCase<Unit,*> by inject<VerifyCloudChangeUseCase>()
    override val workTag: String
        get() = "VerifyCloud"
}
