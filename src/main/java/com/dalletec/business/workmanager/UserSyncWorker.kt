/*
 * Gives SyncWorker the UploadUserUseCase under DataSyncType.USER_SYNC, so its events carry that
 * type and failures are tagged UploadSync.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import com.pelrivik.commons.use_case.UseCase
import org.koin.core.component.inject

class UserSyncWorker(
    context : Context,
    workerParameters: WorkerParameters
) : SyncWorker(context, workerParameters, DataSyncType.USER_SYNC) {
    /**
     * Koin resolves the use case lazily, on first access.
     */
    override val useCase: UseCase<Unit,*> by inject<UploadUserUseCase>()
    override val workTag: String
        get() = "UploadSync"
}
