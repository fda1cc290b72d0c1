/*
 * Gives SyncWorker the UploadPurchasePlanUseCase with DataSyncType.PURCHASE_SYNC, so status events
 * carry that type and failure events carry the tag UploadPurchase.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.UploadPurchasePlanUseCase
import com.pelrivik.commons.use_case.UseCase
import org.koin.core.component.inject

class UploadPurchasePlanSyncWorker(
    context: Context,
    workerParameters: WorkerParameters
) : SyncWorker(context, workerParameters, DataSyncType.PURCHASE_SYNC) {
    /**
     * Koin resolves the use case lazily, on first access.
     */
    override val useCase: UseCase<Unit,*> by inject<UploadPurchasePlanUseCase>()
    override val workTag: String
        get() = "UploadPurchase"
}
