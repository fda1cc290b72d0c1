/*
 * Runs a subclass's use case inside BaseWorker's doWorkSafely and reports it as SyncStatus values,
 * tagged with the worker's DataSyncType, on the state flow injected under DataSyncMutableFlowKey.
 */
package com.dalletec.business.workmanager

import android.content.Context
import androidx.work.WorkerParameters
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.SyncStatus
import com.dalletec.di.DataSyncMutableFlowKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.inject

/**
 * Runs the sync use case of a worker and emits sync events to update the UI,
 * so subclasses only provide their use case and tag.
 */

abstract class SyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val dataSyncType: DataSyncType
) : BaseWorker(context, workerParameters) {

    private val syncEvents: MutableStateFlow<SyncStatus> by inject(DataSyncMutableFlowKey.INSTANCE)

    abstract val useCase: UseCase<Unit, *>

    abstract val workTag: String
    /**
     * A null value with no exception returns retry, an exception emits Failure and returns
     * failure, and any non-null value, including Unit, emits Started and returns success.
     */
    override suspend fun doWorkSafely(): Result {
        emitEvent(SyncStatus.Progress(dataSyncType, 0))
        val result = useCase.execute(Unit)
        return if (result.getOrNull() == null) {
            result.exceptionOrNull()?.let {
                handleError(it)
                Result.failure()
            } ?: Result.retry()
        } else {
            emitEvent(SyncStatus.Started(dataSyncType))
            Result.success()
        }
    }

    override suspend fun handleError(throwable: Throwable) {
        // The last argument is false only when the throwable is a CancellationException.
        emitEvent(SyncStatus.Failure(dataSyncType, throwable, workTag, throwable !is CancellationException))
    }

    /**
     * A MutableStateFlow skips a status equal to its current value, so identical repeated events
     * reach collectors once.
     */
    private suspend fun emitEvent(status: SyncStatus) {
        syncEvents.emit(status)
    }
}
