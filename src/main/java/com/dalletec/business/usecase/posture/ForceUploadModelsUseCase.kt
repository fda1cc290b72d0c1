package com.dalletec.business.usecase.posture

import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.SyncStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ForceUploadModelsUseCase(
    private val uploadPosturesUseCase: UploadPosturesUseCase,
    private val uploadDynamicsUseCase: UploadDynamicsUseCase
) : FlowUseCase<Unit, SyncStatus>() {
    /**
     * The body runs inside the flow builder, so nothing uploads until the flow is collected.
     * Postures upload first; a posture failure is emitted but does not stop the dynamics upload.
     */
    override suspend fun run(input: Unit): Flow<SyncStatus> = flow {
        val uploadPostureResponse = uploadPosturesUseCase.execute(Unit)
        // Started is emitted only after the upload call returns a value, so it marks a finished
        // call, not its start.
        uploadPostureResponse.getOrNull()?.let {
            emit(SyncStatus.Started(type = DataSyncType.POSTURE_SYNC))
        }
        uploadPostureResponse.exceptionOrNull()?.let {
            emit(SyncStatus.Failure(DataSyncType.POSTURE_SYNC, it, "UploadPostures"))
        }
        val uploadDynamicResponse = uploadDynamicsUseCase.execute(Unit)
        uploadDynamicResponse.getOrNull()?.let {
            emit(SyncStatus.Started(type = DataSyncType.DYNAMIC_SYNC))
        }
        uploadDynamicResponse.exceptionOrNull()?.let {
            emit(SyncStatus.Failure(DataSyncType.DYNAMIC_SYNC, it, "UploadDynamic"))
        }
    }
}
