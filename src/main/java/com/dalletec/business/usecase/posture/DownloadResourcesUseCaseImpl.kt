/*
 * Implements PostureEvaluator by downloading the file behind a posture or dynamic model for the
 * current user and storing it locally under the same name. After a successful download it updates
 * the model in the local store. downloadResource does the download and the write, and returns one
 * of three States. Each evaluate method calls it first and runs its local update only when the
 * State is DOWNLOADED. The returned ValidationResult reports whether the update succeeded and
 * whether storage said the object was missing, so callers can tell a missing file apart from other
 * errors.
 */
package com.dalletec.business.usecase.posture

import com.google.firebase.storage.StorageException
import com.dalletec.business.usecase.dynamic.UpdateLocalDynamicModelUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureModel2
import com.dalletec.domain.posture.dynamic.DynamicModel
import app.error.Result2 as Result
import com.dalletec.networking.posture.FileProvider
import com.dalletec.business.service.user.UserService

class DownloadResourcesUseCaseImpl(
    private val userService: UserService,
    private val fileProvider: FileProvider,
    private val filesUseCase: FilesUseCase,
    private val updateLocalPostureModelUseCase: UpdateLocalPostureModelUseCase,
    private val updateLocalDynamicModelUseCase: UpdateLocalDynamicModelUseCase
) : PostureEvaluator {

    /**
     * Keyed by the model's videoFilename; once the video is stored, a copy of the model goes to
     * the dynamic-model update.
     */
    override suspend fun evaluateDynamicModel(model: DynamicModel): ValidationResult {
        val state = downloadResource(fileName = model.videoFilename, model = model)
        val outcome = when (state) {
            State.DOWNLOADED -> {
                val outcomeF = updateLocalDynamicModelUseCase.execute(
                    UpdateLocalDynamicModelUseCase.Params(
                        dynamicModel = model.copy(),
                    )
                )

                // In this branch state is DOWNLOADED, so posturePhotoNoExists is false and outcome
                // reflects only the local update.
                ValidationResult(
                    outcome = (outcomeF is Result.Success),
                    posturePhotoNoExists = state == State.OBJECT_DO_NOT_EXISTS
                )
            }

            else ->
                return ValidationResult(
                    outcome = false,
                    posturePhotoNoExists = state == State.OBJECT_DO_NOT_EXISTS
                )
        }
        return outcome
    }

    /**
     * Same flow as evaluateDynamicModel, but keyed by photoFilename and saved through the
     * posture-model update.
     */
    override suspend fun evaluatePosture(model: PostureModel): ValidationResult {
        val state = downloadResource(fileName = model.photoFilename, model = model)
        return when (state) {
            State.DOWNLOADED -> {
                val outcomeF = updateLocalPostureModelUseCase.execute(
                    UpdateLocalPostureModelUseCase.Params(
                        postureModel = model.copy(),
                    )
                )

                ValidationResult(
                    outcome = (outcomeF is Result.Success),
                    posturePhotoNoExists = state == State.OBJECT_DO_NOT_EXISTS
                )
            }

            else ->
                ValidationResult(
                    outcome = false,
                    posturePhotoNoExists = state == State.OBJECT_DO_NOT_EXISTS
                )
        }
    }

    /**
     * The file name is passed apart from the model so each caller picks the field that names the
     * file; the model supplies only patientId for the blank check.
     */
    suspend fun downloadResource(
        fileName: String,
        model: PostureModel2
    ): State {

        val currentUser = userService.getCurrentUser()
            ?: return State.ERROR

        if (fileName.isBlank() || model.patientId.isBlank()) {
            return State.ERROR
        }

        // getOrThrow turns a failed download result into an exception so the catches below can
        // classify it: a StorageException with the missing-object code gives OBJECT_DO_NOT_EXISTS,
        // and any other error gives ERROR.
        val byteArray = try {
            fileProvider.downloadFile(
                userId = currentUser.id,
                destinationName = fileName
            ).getOrThrow()
        } catch (e: StorageException) {
            // -13010: the requested object does not exist in storage
            return if (e.errorCode == -13010) State.OBJECT_DO_NOT_EXISTS else State.ERROR
        } catch (t: Throwable) {
            return State.ERROR
        }

        // Writes the bytes to the local file resolved from fileName; a false return here becomes
        // ERROR.
        val copySucceed = filesUseCase.writeBytes(
            file = filesUseCase.getStoredFile(fileName),
            byteArray = byteArray,
        )

        return if (copySucceed) State.DOWNLOADED else State.ERROR
    }

    enum class State {
        DOWNLOADED,
        ERROR,
        OBJECT_DO_NOT_EXISTS
    }

}
