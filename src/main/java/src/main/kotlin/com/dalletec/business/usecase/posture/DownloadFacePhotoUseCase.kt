package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.model.Patient
import java.io.File
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.posture.FileProvider

internal class DownloadFacePhotoUseCase constructor(
  private val userService: UserService,
  private val fileProvider: FileProvider,
  private val filesUseCase: FilesUseCase,
  private val saveLocalPatientUseCase: SaveLocalPatientUseCase
) : UseCase<DownloadFacePhotoUseCase.Params, File>() {

  data class Params(val patient: Patient)

  override suspend fun run(params: Params): Result<File> = result {
    /**
     * The photo is cached by patient id; an existing file is returned without any network call.
     */
    val facePhotoFile = File(fileProvider.photosPath, "${params.patient.id}.jpg")

    if (!facePhotoFile.exists()) {
      // A missing user throws IllegalArgumentException with "user not found".
      val user = requireNotNull(userService.getCurrentUser()) { "user not found" }
      val downloadFacePhotoResult = userService.downloadFacePhoto(
        user = user,
        patientId = params.patient.id,
        destFile = facePhotoFile
      ).getOrThrow()

      // The patient is marked imageSaved only when the download reports true; the file is returned
      // either way.
      if (downloadFacePhotoResult) {
        saveLocalPatientUseCase.execute(
          SaveLocalPatientUseCase.Params(
            patient = params.patient.copy(
              imageSaved = true
            )
          )
        )
      }
    }
    facePhotoFile
  }
}
