/*
 * Turns each patient file into a list row for posture screens, pairing a posture photo or dynamic
 * video with its patient name, formatted date, feature icon and a cloud status icon. The status
 * icon comes from the model's sync flag, the per-type sync preferences and a cloud space check.
 * The dot mapping data for each row is built by loading a preview bitmap from the stored file and
 * turning saved components into canvas components through the component factory. Shared dot
 * settings from preferences are reused with fixed, density-scaled dot and line sizes.
 */
package com.dalletec.business.usecase.posture

import android.app.Application
import posture.canvas.ComponentFactory
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.myprogress.CheckIfHasCloudSpaceUseCase
import com.dalletec.domain.commons.extensions.featureDrawableRes
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.commons.extensions.getBitmapFromFileForPreview
import com.dalletec.domain.commons.extensions.getBitmapFromVideoFile
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.PostureItem
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.business.service.PreferencesService

/**
 * Takes in a [PatientFileModelData] list and returns a list of [PostureItem]
 */
class CreatePostureItemUseCase(
    private val application: Application,
    private val checkIfHasCloudSpaceUseCase: CheckIfHasCloudSpaceUseCase,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    private val filesUseCase: FilesUseCase,
    private val prefs: PreferencesService,
    private val componentCreator: ComponentFactory
) : UseCaseV1<List<PatientFileModelData>, List<PostureItem>>() {
    /**
     * Entries whose model is neither a PostureModel nor a DynamicModel yield null and are dropped
     * by mapNotNull, so the output can be shorter than the input.
     */
    override suspend fun run(param: List<PatientFileModelData>): List<PostureItem> {
        return param.mapNotNull {
            val model = it.model
            // Models not marked to sync get the synced icon. Marked models get the error icon when
            // syncing is turned off for their type. Otherwise the cloud space check decides.
            val syncDrawableIcon = when {
                model.shouldSync -> {
                    when {
                        model is PostureModel && !prefs.isSyncPosturesWithCloudEnabled() -> R.drawable.ic_cloud_error_filled
                        model is DynamicModel && !prefs.isSyncDynamicsWithCloudEnabled() -> R.drawable.ic_cloud_error_filled
                        else -> {
                            // A failed check gives null from getOrNull, and a false result fails
                            // the comparison, so both cases show the error icon rather than the
                            // syncing icon.
                            if (checkIfHasCloudSpaceUseCase.execute(Unit)
                                    .getOrNull() == true
                            ) {
                                R.drawable.ic_cloud_syncing_filled
                            } else {
                                R.drawable.ic_cloud_error_filled
                            }
                        }
                    }
                }

                else -> R.drawable.ic_cloud_sync_filled
            }

            // The sync icon is worked out before this type check, so the cloud space check can
            // still run for a model that is dropped here.
            when (model) {
                is PostureModel -> {
                    PostureItem(
                        title = it.patient.name,
                        date = model.dateUpdated.formatTimestampDefault(),
                        file = it.file,
                        id = model.id,
                        icon = model.featureId.featureDrawableRes(),
                        syncIcon = syncDrawableIcon,
                        model = model,
                        dotMappingData = getDotMappingDataFromPosture(model)
                    )
                }
                is DynamicModel -> {
                    PostureItem(
                        title = it.patient.name,
                        date = model.dateUpdated.formatTimestampDefault(),
                        file = it.file,
                        id = model.id,
                        icon = R.drawable.ic_video,
                        syncIcon = syncDrawableIcon,
                        model = model,
                        dotMappingData = getDotMappingDataFromDynamic(model)
                    )
                }
                else -> null
            }
        }
    }

    /**
     * Returns an empty DotMappingData when the video file cannot be located, so the row has no
     * bitmap or components.
     */
    private suspend fun getDotMappingDataFromDynamic(model: DynamicModel): DotMappingData {
        val fileUri =
            filesUseCase.getDirectory(model.videoFilename) ?: return DotMappingData()
        val bitmap =
            getBitmapFromVideoFile(
                application,
                fileUri
            )
        // Only the components saved at position 0 are drawn. If no entry has that position, the
        // canvas gets an empty component list.
        val components = model.positionDataModelList.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.position == 0 }?.components
            ?: listOf()

        val canvasComponents =
            componentCreator.createComponents(components, false)

        return DotMappingData(
            imageBitmap = bitmap,
            allComponents = canvasComponents,
            dotSettings = getDotSettings(),
            lastContainerSizeF = model.containerSize
        )
    }

    /**
     * Mirrors the dynamic path, but loads a photo preview and adds a subject component built from
     * the feature and its stored posture config.
     */
    private suspend fun getDotMappingDataFromPosture(
        model: PostureModel
    ): DotMappingData {
        // When the photo directory lookup gives null, the feature lookup and bitmap load are
        // skipped and an empty DotMappingData is returned.
        val fileUri = filesUseCase.getDirectory(model.photoFilename)
            ?: return DotMappingData()
        val feature =
            generatePosturesManagerUseCase.getFeature(model.featureId)
        // A null component list is treated as empty, so the result holds only the subject
        // component.
        val mappings =
            componentCreator.createComponents(
                model.components ?: listOf(),
                false
            )

        val bitmap =
            getBitmapFromFileForPreview(
                application,
                fileUri
            )
        val subjectComponent =
            PostureComponent(
                model,
                feature,
                prefs.getPostureConfig(model.featureId)
            )

        // The subject component is placed first, ahead of the mapped components from the model.
        return DotMappingData(
            imageBitmap = bitmap,
            allComponents = listOf(subjectComponent) + mappings,
            dotSettings = getDotSettings(),
            lastContainerSizeF = model.containerSize
        )
    }

    /**
     * Every field of the stored dot settings is kept except dot size and line width, which are
     * forced to 3 dp and 1 dp through DensityUtils.
     */
    private fun getDotSettings(): DotSettings {
        val prefsDotSettings = prefs.getDotSettings()
        return prefsDotSettings.copy(
            dotSize = DensityUtils.dp(3f),
            lineWidth = DensityUtils.dp(1f)
        )
    }
}
