/*
 * Pushes locally stored dynamic models to the server for a signed-in premium user, then updates
 * the local repository to match. run makes up to three passes in order. First, while
 * prefs.isUploadPending is set, it replays every model from fetchAll. Next, it syncs the models
 * from getAll, but only when there is cloud space and dynamics sync is enabled. Last, it runs a
 * delete pass over getAllOrdered. syncModel and deleteModel both go through uploadDynamicModel
 * with a request built by toRequest, and they change the local repository only after that server
 * call succeeds.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import navigation.ListUtils
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.domain.model.User
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.dynamic.shouldSyncFile
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.networking.model.request.ComponentModelRequest
import com.dalletec.networking.model.request.DynamicModelRequest
import com.dalletec.networking.model.request.PositionDataRequest
import com.dalletec.networking.model.request.SegmentsMeasureRequest
import com.dalletec.networking.posture.FileProvider
import mappers.toAppMetadataRequest
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService

class UploadDynamicsUseCase(
    private val userService: UserService,
    private val dynamicRepository: DynamicModelRepository,
    private val dynamicModelProvider: DynamicModelDataSource,
    private val filesUseCase: FilesUseCase,
    private val fileProvider: FileProvider,
    private val checkIfHasCloudSpaceUseCase: CheckIfHasCloudSpaceUseCase,
    private val prefs: PreferencesService
) : UseCase<Unit, Unit>() {
    /**
     * Runs only for a signed-in user with the premium flag set; otherwise nothing is uploaded. A
     * failed upload does not stop the loops; the last failure is reported at the end.
     */
    override suspend fun run(params: Unit): Result<Unit> = unitResult {
        val user = userService.getCurrentUser()
        if (user != null && prefs.get(PrefsKeys.PREMIUM_ACCOUNT, false)) {
            // The pending replay runs before the cloud-space check, so neither cloud space nor the
            // sync preference gates it; the flag is cleared after the loop even if every upload in
            // it failed.
            if (prefs.isUploadPending) {
                // Failures of pending uploads are ignored
                ListUtils.toList(dynamicRepository.fetchAll())
                    .forEach { model ->
                        runCatching {
                            syncModel(model, user)
                        }
                    }

                prefs.isUploadPending = false
            }

            // Each failure in the two loops below overwrites this, so afterwards it holds the most
            // recent failure, not the first one.
            var firstThrowable: Throwable? = null
            // getOrNull gives null when the check itself fails, and the comparison with true below
            // then treats that as no cloud space and skips the sync pass.
            val hasCloudSpace = checkIfHasCloudSpaceUseCase
                .execute(Unit)
                .getOrNull()

            if (hasCloudSpace == true && prefs.isSyncDynamicsWithCloudEnabled()) {
                ListUtils.toList(dynamicRepository.getAll())
                    .forEach { model ->
                        runCatching {
                            syncModel(model, user)
                        }.onFailure { error ->
                            firstThrowable = error
                        }
                    }
            }

            // The delete pass runs whether or not the sync pass was taken; each model is marked
            // deleted on the server before it is removed locally.
            ListUtils.toList(dynamicRepository.getAllOrdered())
                .forEach { model ->
                    runCatching {
                        deleteModel(model, user)
                    }.onFailure { error ->
                        firstThrowable = error
                    }
                }

            // Only the most recent sync or delete failure reaches failWith and lastFailure;
            // failures from the pending replay are never reported here.
            firstThrowable?.run(this::failWith)
            lastFailure = firstThrowable
        }
    }

    private suspend fun deleteModel(model: DynamicModel, user: User) {
        // deleted = true and shouldDownloadVideo = false are set only on the copy sent in the
        // request; if getOrThrow throws, the local delete below is skipped and the model stays in
        // the repository.
        dynamicModelProvider.uploadDynamicModel(user.id, model.copy(deleted = true, shouldDownloadVideo = false).toRequest())
            .getOrThrow()
        dynamicRepository.delete(model)
    }

    private suspend fun syncModel(model: DynamicModel, user: User) {
        // The model is uploaded before the video file is looked at, so it reaches the server even
        // when no local video exists; the id the server returns is what gets saved below.
        val id = dynamicModelProvider.uploadDynamicModel(user.id, model.toRequest()).getOrThrow()
        val videoFile = filesUseCase.getDirectory(model.videoFilename)
        // Without a local video file the model is not marked as synced
        if (videoFile != null && videoFile.exists()) {
            // When shouldSyncFile is false the video bytes are not sent, but the model is still
            // saved as synced.
            if (model.shouldSyncFile()) {
                fileProvider.uploadFile(user.id, model.videoFilename, videoFile.readBytes()).getOrThrow()
            }

            // Reached only if every upload for this model succeeded; saving the server id with
            // shouldSync = false is what records the sync locally.
            dynamicRepository.saveOrUpdate(model.copy(id = id, shouldSync = false))
        }
    }

    /**
     * Copies the domain model field by field into the request. Position entries map one to one,
     * each component keeps its fields and converts its metadata only when present, and each
     * analysis item goes through toAnalyticsData before conversion.
     */
    private fun DynamicModel.toRequest(): DynamicModelRequest =
        DynamicModelRequest(
            id = id,
            deleted = deleted,
            patientId = patientId,
            componentKeyValueModelList = positionDataModelList.map {
                PositionDataRequest(
                    position = it.position,
                    components = it.components.map { model ->
                        ComponentModelRequest(
                            dotsPool = model.dotsPool,
                            type = model.type,
                            colorInt = model.colorInt,
                            metadata = model.metadata?.toAppMetadataRequest(),
                            name = model.name
                        )
                    },
                    analysis = it.analysis.map { model -> model.toAnalyticsData().toAppMetadataRequest() }
                )
            },
            segmentMeasure = segmentMeasure?.run {
                // A null segment measure stays null in the request.
                SegmentsMeasureRequest(
                    firstDot = firstDot,
                    secondDot = secondDot,
                    centimetersPerPixel = centimetersPerPixel
                )
            },
            maxRulerProgress = maxRulerProgress,
            containerSize = containerSize,
            videoFilename = videoFilename,
            displayName = displayName,
            dateCreated = dateCreated,
            dateUpdated = dateUpdated
        )
}
