/*
 * Downloads face photos, posture photos and dynamic-model videos that are missing on the device,
 * and reports progress through a shared status flow. run refuses overlapping runs and turns any
 * thrown exception into a Failure status. doWorkSafely picks the files, then runs one task per
 * file in three concurrent groups. Each finished task calls updateProgress, which counts
 * completions against totalFiles, so the counters are reset and the total is set before any task
 * starts.
 */
package com.dalletec.business.usecase.sync_files

import android.util.Log
import androidx.core.net.toUri
import androidx.work.ListenableWorker
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.dynamic.DeleteDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.DeletePostureModelUseCase
import com.dalletec.business.usecase.posture.DownloadFacePhotoUseCase
import com.dalletec.business.usecase.posture.PostureEvaluator
import com.dalletec.infrastructure.coroutines.async
import app.error.Result2
import com.dalletec.presentation.createScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ModelsFilesDownloadUseCase(
  private val postureRepository: PostureRepository,
  private val dynamicRepository: DynamicModelRepository,
  private val patientsRepository: PatientRepository,
  private val downloadResourcesUseCase: PostureEvaluator,
  private val downloadFacePhotoUseCase: DownloadFacePhotoUseCase,
  private val filesUseCase: FilesUseCase,
  private val deletePostureModelUseCase: DeletePostureModelUseCase,
  private val deleteDynamicModelUseCase: DeleteDynamicModelUseCase,
  private val mutableDataSyncStateFlow: MutableStateFlow<SyncStatus>
) : UseCase<Unit, Unit>() {

  companion object {
    val filesDownloadType = DataSyncType.FILES_DOWNLOAD
  }

  /**
   * IO scope used only to emit progress without suspending inside the lock in updateProgress.
   */
  private val scope = createScope(Dispatchers.IO)
  private var totalFiles = 0
  private var completedFiles = 0
    private var syncing = false

    override suspend fun run(params: Unit) = unitResult {
        // A second call made while a run is active returns at once and does no work.
        if (syncing) return@unitResult
        syncing = true

        // An exception from the download work is logged, emitted as a Failure, passed to failWith
        // and stored in lastFailure; syncing is cleared in both cases.
        runCatching {
            doWorkSafely()
        }.exceptionOrNull()?.let { e ->
            Log.e(ModelsFilesDownloadUseCase::class.java.name, "${ModelsFilesDownloadUseCase::class.java.name} ${e.message.orEmpty()}")
            mutableDataSyncStateFlow.emit(SyncStatus.Failure(filesDownloadType, e, ""))
            failWith(e)
            lastFailure = e
        }
        syncing = false
    }

  private suspend fun doWorkSafely(): ListenableWorker.Result {
    completedFiles = 0
    totalFiles = 0

    val patients = patientsRepository.loadAll()

    val faces = patients
      .filter {
        // A patient is picked only if it is not pending sync, its face file is missing locally,
        // the filename is non-empty and the download flag is set.
        !it.shouldSync && filesUseCase.getDirectory(it.faceFilename)?.exists() != true && it.faceFilename.isNotEmpty() && it.shouldDownloadFace
      }

    // only models whose patient is stored locally are downloaded
    val postures = postureRepository.loadAll()
      .filter { model ->
        !model.shouldSync && filesUseCase.getDirectory(model.photoFilename)?.exists() != true && model.photoFilename.isNotEmpty() && model.shouldDownloadPhoto && patients.any { it.id == model.patientId }
      }

    val dynamics = dynamicRepository.loadAll()
      .filter { model ->
        !model.shouldSync && filesUseCase.getDirectory(model.videoFilename)?.exists() != true && model.videoFilename.isNotEmpty() && model.shouldDownloadVideo && patients.any { it.id == model.patientId }
      }
        
    // For example, 2 faces, 1 video and 3 photos give 6, the denominator for every progress step.
    totalFiles = faces.size + dynamics.size + postures.size

    // With nothing to fetch no task runs, so updateProgress never divides by a zero total.
    if (totalFiles == 0) {
      mutableDataSyncStateFlow.emit(SyncStatus.Started(filesDownloadType))
      return ListenableWorker.Result.success()
    }

    val posturesAsync = async {
      val downloadTasks = postures.mapNotNull { model ->
        async {
          try {
            // Returns the model and whether its photo was downloaded; only then is the posture
            // model deleted by id.
            val (posture, isPhotoDownloaded) = downloadResourcesUseCase.evaluatePosture(model)
            Log.d(ModelsFilesDownloadUseCase::class.java.name, "posturePhoto: $posture")
            if (isPhotoDownloaded) {
                deletePostureModelUseCase(DeletePostureModelUseCase.Params(model.id))
            }
          } finally {
            // In finally, so each item counts toward progress whether its download returns or
            // throws.
            updateProgress()
          }
        }
      }

      downloadTasks.awaitAll()
      Result.success(Unit)
    }

    val dynamicsAsync = async {
      val downloadTasks = dynamics.mapNotNull { model ->
        async {
          try {
            val (dynamic, isVideoDownloaded) = downloadResourcesUseCase.evaluateDynamicModel(model)
            Log.d(ModelsFilesDownloadUseCase::class.java.name, "dynamicVideo: $dynamic")
            if (isVideoDownloaded) {
                // Deletion needs both the patient id and the model id.
                deleteDynamicModelUseCase(DeleteDynamicModelUseCase.Params(model.patientId, model.id))
            }
          } finally {
            updateProgress()
          }
        }
      }

      downloadTasks.awaitAll()
      Result.success(Unit)
    }

    val facesAsync = async {
      val downloadTasks = faces.mapNotNull { patient ->
        async {
          try {
            val result = downloadFacePhotoUseCase(DownloadFacePhotoUseCase.Params(patient))
            Log.d(ModelsFilesDownloadUseCase::class.java.name, "postureFace: ${result is Result2.Success<*>}")
          } finally {
            updateProgress()
          }
        }
      }

      downloadTasks.awaitAll()
      Result.success(Unit)
    }

    // All three groups must finish before the final status is emitted.
    posturesAsync.await()
    dynamicsAsync.await()
    facesAsync.await()

    mutableDataSyncStateFlow.emit(SyncStatus.Started(filesDownloadType))
    return ListenableWorker.Result.success()
  }

  private fun updateProgress() {
    // Tasks finish on several threads, so the increment and the ratio are computed under this
    // lock. For example, the 3rd of 8 completions gives 0.375, which rounds to 38 percent.
    synchronized(this) {
      completedFiles++

      val progress = completedFiles.toFloat() / totalFiles
      val progressPercentage = (100 * progress).roundToInt()

      // Launched rather than awaited, because code inside the synchronized block cannot suspend.
      scope.launch {
        mutableDataSyncStateFlow.emit(
          SyncStatus.Progress(
            progress = progressPercentage,
            type =  filesDownloadType
          )
        )
      }

      Log.d(ModelsFilesDownloadUseCase::class.java.name, "razão: $progress")
      Log.d(ModelsFilesDownloadUseCase::class.java.name, "progresso: $progressPercentage")
    }
  }
}
