package com.dalletec.business.usecase.sync_files

import android.util.Log
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.DownloadFacePhotoUseCase
import com.dalletec.business.usecase.posture.DownloadResourcesUseCase
import app.error.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ModelsFilesDownloadUseCase(
    private val downloadFacePhotoUseCase: DownloadFacePhotoUseCase,
    private val downloadResourcesUseCase: DownloadResourcesUseCase,
    private val deleteDynamicModelUseCase: DeleteDynamicModelUseCase,
    private val deletePostureModelUseCase: DeletePostureModelUseCase,
    private val patientDatabaseService: PatientDatabaseService,
    private val postureModelDatabaseService: PostureModelDatabaseService,
    private val dynamicModelDatabaseService: DynamicModelDatabaseService,
    private val mutableDataSyncStateFlow: MutableSharedFlow<DataSyncState>,
) : UseCase<Unit, Unit>() {

    private var totalFiles = 0
    private var downloadedFiles = 0
    private var syncing = false

    override suspend fun run(params: Unit) = unitResult {
        // A call made while a pass is running returns at once instead of starting a second pass.
        if (syncing) return@unitResult
        syncing = true

        runCatching {
            doWorkSafely()
        }.exceptionOrNull()?.let { e ->
            mutableDataSyncStateFlow.emit(DataSyncState.Failure(filesDownloadType, e, ""))
            failWith(e)
        }
        syncing = false
    }

    private suspend fun doWorkSafely() {
        val allPatientsFaces = patientDatabaseService.getAllPatientsToDownload()
        val allPostureModels = postureModelDatabaseService.getAllPostureModelsToDownload()
        val allDynamicModels = dynamicModelDatabaseService.getAllModelsToDownload()

        // Guarded by the same lock as updateProgress, which the download coroutines call from IO
        // threads.
        synchronized(this) {
            totalFiles = allPatientsFaces.size + allPostureModels.size + allDynamicModels.size
            downloadedFiles = 0
        }
        mutableDataSyncStateFlow.emit(DataSyncState.Progress(filesDownloadType, 0))

        // The three lists are processed concurrently, and each list is handled in order.
        val posturesAsync = CoroutineScope(Dispatchers.IO).async {
            for (model in allPostureModels) {
                val (posture, isPhotoDownloaded) = downloadResourcesUseCase.evaluatePosture(model)
                Log.d(ModelsFilesDownloadUseCase::class.java.name, "posturePhoto: $posture")
                // The model is deleted only when its photo was downloaded; otherwise it is kept.
                if (isPhotoDownloaded) {
                    deletePostureModelUseCase(DeletePostureModelUseCase.Params(model.id))
                }
                // Every item counts, downloaded or not, so progress reaches 100 once all items are
                // handled.
                updateProgress()
            }
        }

        val dynamicsAsync = CoroutineScope(Dispatchers.IO).async {
            for (model in allDynamicModels) {
                val (dynamic, isVideoDownloaded) = downloadResourcesUseCase.evaluateDynamicModel(model)
                Log.d(ModelsFilesDownloadUseCase::class.java.name, "dynamicVideo: $dynamic")
                if (isVideoDownloaded) {
                    deleteDynamicModelUseCase(DeleteDynamicModelUseCase.Params(model.patientId, model.id))
                }
                updateProgress()
            }
        }

        val facesAsync = CoroutineScope(Dispatchers.IO).async {
            for (patient in allPatientsFaces) {
                val result = downloadFacePhotoUseCase(DownloadFacePhotoUseCase.Params(patient))
                Log.d(ModelsFilesDownloadUseCase::class.java.name, "postureFace: ${result is Result2.Success<*>}")
                updateProgress()
            }
        }

        // Success is emitted only after all three finish; an exception from any await reaches
        // run's failure branch.
        posturesAsync.await()
        dynamicsAsync.await()
        facesAsync.await()
        mutableDataSyncStateFlow.emit(DataSyncState.Success(filesDownloadType))
    }

    // Counts one more handled file and publishes the overall percentage.
    private fun updateProgress() {
        synchronized(this) {
            downloadedFiles++
            val progress = downloadedFiles * 100 / totalFiles
            // emit suspends, so it runs in a launched coroutine outside this non-suspending locked
            // block.
            CoroutineScope(Dispatchers.IO).launch {
                mutableDataSyncStateFlow.emit(DataSyncState.Progress(filesDownloadType, progress))
            }
        }
    }

    companion object {
        val filesDownloadType = DataSyncType.FILES_DOWNLOAD
    }
}
