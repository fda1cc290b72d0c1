package com.dalletec.business.usecase.posture

import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.SyncStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ForceUploadModelsUseCase(
    private val uploadPostures: UseCase<Unit, Unit>,
    private val uploadDynamics: UseCase<Unit, Unit>
) {
    /**
     * Postures upload first; a posture failure is emitted but does not stop the dynamics upload.
     */
    fun run(): Flow<SyncStatus> = flow {
        val uploadPostureResponse = uploadPostures.execute(Unit)
        // Started is emitted only after the upload call returns a value, so it marks a finished
        // call, not its start.
        uploadPostureResponse.getOrNull()?.let {
            emit(SyncStatus.Started(type = DataSyncType.POSTURE_SYNC))
        }
        uploadPostureResponse.exceptionOrNull()?.let {
            emit(SyncStatus.Failure(type = DataSyncType.POSTURE_SYNC, error = it, origin = "UploadPostures"))
        }
        val uploadDynamicResponse = uploadDynamics.execute(Unit)
        uploadDynamicResponse.getOrNull()?.let {
            emit(SyncStatus.Started(type = DataSyncType.DYNAMIC_SYNC))
        }
        uploadDynamicResponse.exceptionOrNull()?.let {
            emit(SyncStatus.Failure(type = DataSyncType.DYNAMIC_SYNC, error = it, origin = "UploadDynamic"))
        }
    }
}
