/*
 * Uploads locally stored posture models to the server for a signed-in premium user, then updates
 * the local repository to match. run makes two passes. The sync pass goes over getAll and is taken
 * only when the cloud-space check returns true and posture sync is enabled in prefs. The delete
 * pass goes over getAllOrdered and runs regardless of that check. syncModel and deleteModel both
 * call uploadPostureModel, and each changes the local repository only after the server call
 * succeeds; unlike the dynamics upload, there is no replay of pending uploads.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import navigation.ListUtils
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
) : UseCase<Unit, Unit>() {
    /**
     * Same flow as the dynamics upload: it runs only for a signed-in premium user, and a failed
     * upload does not stop the loops; the last failure is reported once both loops are done.
     */
    override suspend fun run(params: Unit): Result<Unit> = unitResult {
        val user = userService.getCurrentUser()
        if (user != null && prefs.get(PrefsKeys.PREMIUM_ACCOUNT, false)) {

            // A failed check gives null from getOrNull, which is not equal to true, so it counts
            // as no cloud space.
            val hasCloudSpace = checkIfHasCloudSpaceUseCase.execute(Unit)
              .getOrNull() == true

            // sync postures only when there is cloud space and syncing is allowed
            if (hasCloudSpace && prefs.isSyncPosturesWithCloudEnabled()) {
              ListUtils.toList(postureRepository.getAll()).forEach { postureModel ->
                try {
                  syncModel(
                    model = postureModel,
                    user = user
                  )
                } catch (throwable: Throwable) {
                  // Each failure overwrites lastFailure, so only the most recent one from either
                  // loop is kept.
                  lastFailure = throwable
                }
              }
            }

            // delete postures
            ListUtils.toList(postureRepository.getAllOrdered()).forEach { postureModel ->
              try {
                // Runs for each model from getAllOrdered even when the sync pass was skipped.
                deleteModel(
                  model = postureModel,
                  user = user
                )
              } catch (throwable: Throwable) {
                lastFailure = throwable
              }
            }

            // Reports the stored failure through failWith once both loops have finished.
            lastFailure?.let { failure ->
              failWith(
                throwable = failure
              )
            }
        }
    }

    private suspend fun deleteModel(model: PostureModel, user: User) {
        // The server is told first, with deleted = true and shouldDownloadPhoto = false set on the
        // copy; if getOrThrow throws, the local delete is skipped and the model stays in the
        // repository.
        postureModelProvider.uploadPostureModel(user.id, model.copy(deleted = true, shouldDownloadPhoto = false).toRequest())
            .getOrThrow()
        postureRepository.delete(model)
    }

    private suspend fun syncModel(model: PostureModel, user: User) {
        // The model is uploaded even when its photo file is missing, and the id the server returns
        // is what gets saved below.
        val id = postureModelProvider.uploadPostureModel(user.id, model.toRequest()).getOrThrow()
        val photoFile = filesUseCase.getDirectory(model.photoFilename)
        // Without a local photo file the model is not marked as synced
        if (photoFile != null && photoFile.exists()) {
            // When shouldSyncFile is false no bytes are sent, yet the model is still saved as
            // synced.
            if (model.shouldSyncFile()) {
                fileProvider.uploadFile(user.id, model.photoFilename, photoFile.readBytes()).getOrThrow()
            }

            // Reached only when every upload for this model succeeded; the saved copy carries the
            // server id and shouldSync = false.
            postureRepository.saveOrUpdate(model.copy(id = id, shouldSync = false))
        }
    }
}
