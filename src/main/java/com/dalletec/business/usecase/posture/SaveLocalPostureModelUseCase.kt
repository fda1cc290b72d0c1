/*
 * Saves a posture model together with its photo and, optionally, a new face image for the patient.
 * The image file is decoded into a bitmap and a photo filename is chosen. The model is then
 * stamped with its id, patient, filename and date, marked for sync, and written through the
 * repository. When a face bitmap is supplied, it is written as a file, the old face file is
 * removed, and the patient is saved again with the new name. A missing bitmap, photo filename,
 * saved model or saved patient ends the run with scope.fail and a message.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import android.app.Application
import android.graphics.Bitmap
import uniqueid.GenerateUniqueIdUseCase
import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveLocalPostureModelUseCase constructor(
  private val application: Application,
  private val postureRepository: PostureRepository,
  private val saveLocalPatientUseCase: SaveLocalPatientUseCase,
  private val filesUseCase: FilesUseCase,
  private val generateUniqueIdUseCase: GenerateUniqueIdUseCase
) : UseCase<SaveLocalPostureModelUseCase.Params, PostureModel>() {

  data class Params(
    val postureModel: PostureModel,
    val patient: Patient,
    val faceBitmap: Bitmap?,
    val imageFile: File,
    val isFirstSave: Boolean
  )

  override suspend fun run(params: Params): Result<PostureModel> = result {
    // The bitmap and the files are read and written off the main thread.
    val scope = this
    withContext(Dispatchers.IO) {
      saveLocalPostureModelRun(scope, params)
    }
  }

    private suspend fun saveLocalPostureModelRun(scope: ResultScope<PostureModel>, params: Params): Result<PostureModel> {
        val bitmap = getBitmapFromFile(application, params.imageFile)
            ?: return scope.fail(message = "Get Bitmap error.\nimageFile: ${params.imageFile}")

        // On the first save, the bitmap is written as a new file and that file's name is used.
        // Later saves keep the existing photo and take the name of the file found for the stored
        // photoFilename.
        val photoFilename = if (params.isFirstSave) {
            filesUseCase.bitmapToString(bitmap)
        } else {
            filesUseCase.getDirectory(params.postureModel.photoFilename)?.name
        } ?: return scope.fail(message = "Save Bitmap error.\nbitmap: ${bitmap.height}")

        // An empty id gets a freshly generated one; a non-empty id is kept, so saveOrUpdate acts
        // on the existing record.
        val actualId = params.postureModel
            .id
            .takeIf { it.isNotEmpty() }
            ?: generateUniqueIdUseCase.generate()

        // Keep the existing update date for models that still have pending sync work
        val dateUpdated = if (params.isFirstSave && params.postureModel.shouldSyncFile() || params.postureModel.shouldSync) {
            params.postureModel.dateUpdated
        } else {
            getNowMillis()
        }

        // shouldSync is set to true on every save, whatever the incoming model held.
        val copy = params.postureModel.copy(
            id = actualId,
            patientId = params.patient.id,
            photoFilename = photoFilename,
            dateUpdated = dateUpdated,
            shouldSync = true
        )

        val posture = postureRepository.saveOrUpdate(copy).getOrNull()
            ?: return scope.fail(message = "Save model error.")

        // Without a face bitmap the filename stays empty and the patient is not saved again;
        // otherwise the previous face file is removed once the new one has been written.
        val filename = params.faceBitmap
            ?.run {
                val oldFile = params
                    .patient
                    .faceFilename
                    .takeIf(String::isNotEmpty)

                val newFile = filesUseCase.bitmapToString(this)
                if (newFile != null) {
                    oldFile?.let { filesUseCase.deleteAllFileWithFilename(it) }
                }
                newFile
            }.orEmpty()

        if (filename.isNotEmpty()) {
            val newPatient = params
                .patient
                .copy(faceFilename = filename)

            val patient = saveLocalPatientUseCase
                .execute(SaveLocalPatientUseCase.Params(newPatient))
                .getOrNull()

            patient ?: return scope.fail(message = "saveLocalPatient error")
        }

        // Returns the copy built above rather than the model from saveOrUpdate, which serves only
        // to detect a failed save.
        return Result.Success(copy)
    }
}
