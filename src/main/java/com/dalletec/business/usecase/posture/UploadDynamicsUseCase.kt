package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.domain.model.User
import com.dalletec.domain.posture.dynamic.DynamicModel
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
) : UseCase<Unit>() {
    /**
     * Runs only for a signed-in user with the premium flag set; otherwise nothing is uploaded. A
     * failed upload throws out of the loop, so the remaining models wait for a later run.
     */
    override suspend fun run(params: Unit): Result<Unit> = unitResult {
        val user = userService.getCurrentUser()
        if (user != null && prefs.get(PrefsKeys.PREMIUM_ACCOUNT, false)) {
            val toSyncList = dynamicRepository.getToSyncModels(user.id)
            for (model in toSyncList) {
                if (model.deleted) {
                    deleteModel(model, user)
                } else {
                    syncModel(model, user)
                }
            }

            // Read again because models without a local file stay pending. The cloud space check
            // runs only once nothing is left to sync.
            val toSyncAfterList = dynamicRepository.getToSyncModels(user.id)

            if (toSyncAfterList.isEmpty()) {
                checkIfHasCloudSpaceUseCase()
            }
        }
    }

    /**
     * The local row is removed only after the server accepts the deletion, so a failed call keeps
     * it for retry.
     */
    private suspend fun deleteModel(model: DynamicModel, user: User) {
        dynamicModelProvider.uploadDynamicModel(user.id, model.copy(deleted = true, needsFileSync = false).toRequest())
            .getOrThrow()
        dynamicRepository.delete(model)
    }

    private suspend fun syncModel(model: DynamicModel, user: User) {
        // The id the server returns is saved below, so later uploads of this model carry it.
        val id = dynamicModelProvider.uploadDynamicModel(user.id, model.toRequest()).getOrThrow()
        val videoFile = filesUseCase.getDirectory(model.videoFilename)
        // Without a local video file the model is not marked as synced
        if (videoFile != null && videoFile.exists()) {
            // The file goes up before the save below, so a failed file upload leaves needsSync set
            // and the model is retried.
            if (model.shouldSyncFile()) {
                fileProvider.uploadFile(user.id, model.videoFilename, videoFile.readBytes()).getOrThrow()
            }

            dynamicRepository.save(model.copy(id = id, needsSync = false))
        }
    }

    /**
     * Null component metadata and a null segment measure are sent as null.
     */
    private fun DynamicModel.toRequest(): DynamicModelRequest =
        DynamicModelRequest(
            id = id,
            deleted = deleted,
            patientId = patientId,
            positionDataModelList = positionDataModelList.map {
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
                    analysis = it.analysis.map { model -> model.toParams().toAppMetadataRequest() }
                )
            },
            segmentMeasure = segmentMeasure?.run {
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
