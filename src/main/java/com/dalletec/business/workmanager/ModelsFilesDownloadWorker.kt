/*
 * Sync worker running ModelsFilesDownloadUseCase under DataSyncType.FILES_DOWNLOAD, tagged
 * FilesDownload.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.ModelsFilesDownloadUseCase

class ModelsFilesDownloadWorker(context: Context, workerParameters: WorkerParameters): SyncWorker(context,workerParameters, DataSyncType.FILES_DOWNLOAD) {
    override val workTag: String = "FilesDownload"
    /**
     * The lazy delegate resolves the use case from Koin on first access, without thread locking.
     */
    override val useCase: UseCase<Unit, *> by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ModelsFilesDownloadUseCase>() }

}
