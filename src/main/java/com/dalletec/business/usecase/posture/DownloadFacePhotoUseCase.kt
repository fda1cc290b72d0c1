/*
 * Downloads a patient's face photo for the current user, writes it to the local stored file named
 * by faceFilename, then saves the patient locally with shouldDownloadFace cleared. The steps run
 * in order, and any of these ends in failure: no current user, an empty filename, a failed
 * download or write, or a failed save.
 */
package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.model.Patient
import app.error.Result2 as Result
import com.dalletec.networking.posture.FileProvider
import com.dalletec.business.service.user.UserService

class DownloadFacePhotoUseCase(
    private val userService: UserService,
    private val fileProvider: FileProvider,
    private val filesUseCase: FilesUseCase,
    private val saveLocalPatientUseCase: SaveLocalPatientUseCase
) : UseCase<DownloadFacePhotoUseCase.Params, Unit>() {

    data class Params(val patient: Patient)

    override suspend fun run(params: Params): Result<Unit> = result {
        downloadFacePhoto(params)
    }

    private suspend fun ResultScope<Unit>.downloadFacePhoto(
        params: Params,
    ): Result<Unit> {

        // Without a current user there is no userId to download under, so the use case fails
        // before any network call.
        val currentUser = userService.getCurrentUser()
            ?: return failWith()

        if (params.patient.faceFilename.isEmpty()) {
            return failWith()
        }

        // getOrNull turns a download error into null, so a failed download and a failed write both
        // reach the same RuntimeException below.
        val byteArray = fileProvider.downloadFile(
            userId = currentUser.id,
            destinationName = params.patient.faceFilename
        ).getOrNull()

        val copySucceed = byteArray?.let {
            filesUseCase.writeBytes(
                file = filesUseCase.getStoredFile(params.patient.faceFilename),
                byteArray = it
            )
        } ?: false

        if (!copySucceed) {
            return Result.Failure(RuntimeException())
        }

        // The patient is marked as holding its face photo once the download is stored.
        val result = saveLocalPatientUseCase.execute(
            SaveLocalPatientUseCase.Params(patient = params.patient.copy(shouldDownloadFace = false))
        )

        // Only a successful local save counts as success; any other save result becomes a new
        // RuntimeException without its cause.
        return if (result is Result.Success) {
            Result.Success(Unit)
        } else {
            Result.Failure(RuntimeException())
        }
    }
}
