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
import com.dalletec.presentation.createScope
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Downloads face photos, posture photos and dynamic videos that are flagged for download but
 * missing on disk, and reports progress on the shared sync state flow.
 */
internal class ModelsFilesDownloadUseCase(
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

  private val scope = createScope(Dispatchers.IO)
  private var totalFiles = 0
  private var completedFiles = 0
  /**
   * VerifyCloudChangeUseCase checks and sets this before calling run, so it does not start a
   * second download while one is running.
   */
  var syncing = false
  
  /**
   * Exceptions are only logged, so a failed download never fails this use case.
   */
  override suspend fun run(params: Unit) = unitResult {
    try {
      doWorkSafely()
    }catch (e: Exception){
      // The class name is used both as the log tag and as a message prefix.
      Log.e(ModelsFilesDownloadUseCase::class.java.name, "${ModelsFilesDownloadUseCase::class.java.name} ${e.message.orEmpty()}")
    }
  }

  /**
   * The counters are reset on every run because the same instance is reused between syncs.
   */
  private suspend fun doWorkSafely(): ListenableWorker.Result {
    completedFiles = 0
    totalFiles = 0

    val patients = patientsRepository.loadAll()

    val faces = patients
      .filter {
        // Records with shouldSync still true have pending local changes and are skipped. Only
        // files that are not yet on disk are fetched.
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
        
    // This is the progress denominator. Each download task calls updateProgress once, so the
    // percentage reaches 100 when all tasks end.
    totalFiles = faces.size + dynamics.size + postures.size

    // With nothing to download, this emits the same final state as a completed run, without any
    // Loading updates.
    if (totalFiles == 0) {
      mutableDataSyncStateFlow.emit(SyncStatus.Started(filesDownloadType))
      return ListenableWorker.Result.success()
    }

    val posturesAsync = async {
      val downloadTasks = postures.mapNotNull { model ->
        async {
          try {
            val photo = model.photoFilename.takeIf { it.isNotEmpty() }?.also { filesUseCase.getDirectory(it) }?.let {
              downloadResourcesUseCase.downloadPostureModelAsync(model.id)
              downloadFacePhotoUseCase.getPosturePhotoUri(model.id)
            }?.toString()

            val viewer3d = model.viewer3dFilename.takeIf { it.isNotEmpty() }?.also { filesUseCase.getDirectory(it) }?.let {
              downloadResourcesUseCase.downloadPostureModelAsync(model.id)
              downloadFacePhotoUseCase.getPosturePhotoUri(model.id)
            }?.toString()

            // The record is written back only when a photo or a 3D viewer file was resolved.
            // shouldSync = true queues the new filenames for upload.
            if (photo != null || viewer3d != null) {
              postureRepository.update(
                model.copy(
                  shouldDownloadPhoto = photo == null,
                  shouldDownloadViewer3d = false, // CUIDADO: toda vez que sincronizar o viewer3d após o download está sendo setado a false
                  photoFilename = if (photo != null) photo.toUri().lastPathSegment!! else model.photoFilename,
                  viewer3dFilename = if (viewer3d != null) viewer3d.toUri().lastPathSegment!! else model.viewer3dFilename,
                  shouldSync = true
                )
              )
            }
          } finally {
            // This runs in finally so a failed download still counts toward progress.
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
            // The stored videoFilename is replaced by whatever URI string getPosturePhotoUri
            // returns for this id.
            val video = model.videoFilename.also { filesUseCase.getDirectory(model.videoFilename) }.let {
              downloadResourcesUseCase.downloadDynamicModelVideoAsync(model.id)
              downloadFacePhotoUseCase.getPosturePhotoUri(model.id)
            }.toString()

            dynamicRepository.update(model.copy(shouldDownloadVideo = false, videoFilename = video, shouldSync = true))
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
          val filename = patient.faceFilename.also { filesUseCase.getDirectory(it) }.let {
            downloadFacePhotoUseCase.downloadFacePhotoFirebase(patient.id)
            downloadFacePhotoUseCase.getFacePhotoUri(patient.id)
          }.toString()
    
          try {
            // Only the repository update is inside try, so the progress call depends on the
            // download step finishing.
            patientsRepository.update(patient.copy(shouldDownloadFace = false, faceFilename = filename, shouldSync = true))
          } finally {
            updateProgress()
          }
        }
      }

      downloadTasks.awaitAll()
      Result.success(Unit)
    }

    // All three groups are awaited before the final Started state, so observers see it only after
    // every task has ended.
    posturesAsync.await()
    dynamicsAsync.await()
    facesAsync.await()

    mutableDataSyncStateFlow.emit(SyncStatus.Started(filesDownloadType))
    return ListenableWorker.Result.success()
  }

  /**
   * Tasks finish concurrently on IO, so the increment and the ratio are computed under a lock.
   * Example: 3 of 8 files gives 0.375, which rounds to 38.
   */
  private fun updateProgress() {
    synchronized(this) {
      completedFiles++

      val progress = completedFiles.toFloat() / totalFiles
      val progressPercentage = (100 * progress).roundToInt()

      // The emit suspends, so it runs in its own coroutine; a suspending call cannot run inside
      // synchronized.
      scope.launch {
        mutableDataSyncStateFlow.emit(
          SyncStatus.Loading(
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
