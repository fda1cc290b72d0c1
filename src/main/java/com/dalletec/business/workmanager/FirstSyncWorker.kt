/*
 * Sync worker running FirstSyncUseCase under DataSyncType.FIRST_SYNC, tagged FirstSync.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.usecase.data.FirstSyncUseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import kotlin.LazyThreadSafetyMode

class FirstSyncWorker(context: Context, workerParameters: WorkerParameters): SyncWorker(context,workerParameters, DataSyncType.FIRST_SYNC) {

    override val workTag: String = "FirstSync"
    /**
     * The lazy delegate resolves the use case from Koin on first access, without thread locking.
     */
    override val useCase: UseCase<Unit, *> by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<FirstSyncUseCase>() }
}
