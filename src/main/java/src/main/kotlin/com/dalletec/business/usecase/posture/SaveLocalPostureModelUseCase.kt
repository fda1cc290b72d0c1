package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import android.app.Application
import android.graphics.Bitmap
import identifier.GenerateUniqueIdUseCase
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime

internal class SaveLocalPostureModelUseCase constructor(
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
    val postureModel = params.postureModel
    /**
     * Read before any write, so isNewPosture reflects the state at call entry.
     */
    val localPostureModel = postureRepository.getById(postureModel.id)
    val isNewPosture = localPostureModel == null

    /**
     * True only when the patient image came back non-null and saved() was called on it.
     */
    val patientImageSaved = with(filesUseCase) {
      params.patient.savePatientImageToStorage(params.faceBitmap)
        ?.let { file ->
          file.saved()
          true
        }
        ?: false
    }

    withContext(Dispatchers.IO) {
      postureModel.copy(
        patientId = params.patient.id,
        pathologyConfidence = params.postureModel.pathologyConfidence.round(),
        created = localPostureModel?.created ?: LocalDateTime.now(),
        skeleton = postureModel.skeleton.copy(
          bones = postureModel.skeleton.bones.map { skeletonBone ->
            skeletonBone.copy(angle = skeletonBone.angle.round())
          }.toSet()
        )
      )
        .apply {
          // A false result from saved() throws IllegalArgumentException "image not saved",
          // aborting before any repository write.
          require(params.imageFile.saved(!patientImageSaved)) { "image not saved" }
        }

      // Repository failures are rethrown by getOrThrow, so they fail the result and skip the
      // patient save below.
      kotlin.runCatching {
        // An existing entry keeps its stored localId and is updated; otherwise a new localId is
        // generated. Both paths round pathologyConfidence and point images at this one file.
        val localPostureModelById = postureRepository.getById(postureModel.id)

        if (localPostureModelById != null) {
          postureRepository.update(
            postureModel.copy(
              localId = localPostureModelById.localId,
              pathologyConfidence = postureModel.pathologyConfidence.round(),
              modified = LocalDateTime.now(),
              facePhoto = false,
              images = setOf(params.imageFile.absolutePath)
            )
          )
          // The update branch yields the previously stored model, not the updated copy.
          localPostureModelById
        } else {
          postureRepository.create(
            postureModel.copy(
              localId = generateUniqueIdUseCase.execute(Unit).getOrThrow(),
              pathologyConfidence = postureModel.pathologyConfidence.round(),
              modified = LocalDateTime.now(),
              facePhoto = false,
              images = setOf(params.imageFile.absolutePath)
            )
          )
        }
      }.getOrThrow()
    }.also {
      // The patient is saved only for a new posture, after the posture write has succeeded;
      // re-saving an existing posture leaves the patient untouched.
      if (isNewPosture) {
        saveLocalPatientUseCase.execute(
          SaveLocalPatientUseCase.Params(
            patient = params.patient.copy(
              imageSaved = patientImageSaved
            )
          )
        )
      }
    }
  }
}
