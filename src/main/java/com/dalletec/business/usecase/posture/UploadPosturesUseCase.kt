package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.domain.model.User
import com.dalletec.domain.posture.PostureModel
import com.dalletec.networking.data.PostureModelDataSource
import com.dalletec.networking.posture.FileProvider
import com.dalletec.business.service.user.UserService
import com.dalletec.business.service.PreferencesService

class UploadPosturesUseCase(
    private val userService: UserService,
    private val postureRepository: PostureRepository,
    private val postureModelProvider: PostureModelDataSource,
    private val filesUseCase: FilesUseCase,
    private val fileProvider: FileProvider,
    private val checkIfHasCloudSpaceUseCase: CheckIfHasCloudSpaceUseCase,
    private val prefs: PreferencesService
) : UseCase<Unit>() {
    /**
     * Same flow as the dynamics upload: it runs only for a signed-in premium user, and a failed
     * upload stops the loop.
     */
    override suspend fun run(params: Unit): Result<Unit> = unitResult {
        val user = userService.getCurrentUser()
        if (user != null && prefs.get(PrefsKeys.PREMIUM_ACCOUNT, false)) {
            val toSyncList = postureRepository.getToSyncModels(user.id)
            for (model in toSyncList) {
                if (model.deleted) {
                    deleteModel(model, user)
                } else {
                    syncModel(model, user)
                }
            }

            // Models skipped for lack of a local photo stay pending, so the cloud space check runs
            // only once all were handled.
            val toSyncAfterList = postureRepository.getToSyncModels(user.id)
            if (toSyncAfterList.isEmpty()) {
                checkIfHasCloudSpaceUseCase()
            }
        }
    }

    private suspend fun deleteModel(model: PostureModel, user: User) {
        postureModelProvider.uploadPostureModel(user.id, model.copy(deleted = true, needsFileSync = false).toRequest())
            .getOrThrow()
        // Removed locally only after the remote deletion succeeded.
        postureRepository.delete(model)
    }

    private suspend fun syncModel(model: PostureModel, user: User) {
        val id = postureModelProvider.uploadPostureModel(user.id, model.toRequest()).getOrThrow()
        val photoFile = filesUseCase.getDirectory(model.photoFilename)
        // Without a local photo file the model is not marked as synced
        if (photoFile != null && photoFile.exists()) {
            // Uploading the photo before the save means a failed upload keeps needsSync set. The
            // returned id is stored for later uploads.
            if (model.shouldSyncFile()) {
                fileProvider.uploadFile(user.id, model.photoFilename, photoFile.readBytes()).getOrThrow()
            }

            postureRepository.save(model.copy(id = id, needsSync = false))
        }
    }
}
