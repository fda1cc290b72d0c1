/*
 * Runs pose estimation on camera frames and publishes the landmarks as dot-mapping data for the
 * view to draw. Each frame is estimated on a background dispatcher, and the LiveData is then set
 * on the main thread. When the preference allows it, the landmark bounding box is also checked
 * against the screen, and throttled toasts tell the user to move closer, farther or to the centre.
 * currentPositionEvent and lastEventTime carry that guidance state from frame to frame.
 */
package com.dalletec.camera_feature.screens

import android.app.Application
import androidx.camera.core.ImageProxy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.usecase.posenet.PoseEstimator
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.component.posture.PostureComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.posture.v1.AnteriorV1PostureManagerBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dalletec.business.service.PreferencesService
import com.google.mlkit.vision.common.InputImage as ImageSource
import posture2.BodyPartsDots

class CameraXViewModel(
    app: Application,
    private val poseNetUseCase: PoseEstimator,
    private val prefs: PreferencesService
) :
    BaseAndroidViewModel(app) {

    /**
     * Set from outside, these two flags are read on every frame: guidance gates the toasts, and
     * pose tracking chooses between real and empty mappings.
     */
    var isGuidanceEnabled: Boolean = false
    var isPoseTrackingEnabled: Boolean = false

    /**
     * One shared empty instance is published whenever tracking is off, so no new object is built
     * per frame.
     */
    private val emptyDotMapping: DotMappingData by lazy {
        DotMappingData()
    }

    val dotMappingData = MutableLiveData<DotMappingData>()

    /**
     * The preference is read once on first use, so later changes to it are not seen by this view
     * model.
     */
    private val helpUserWithCamera: Boolean by lazy {
        prefs.isHelpWithCameraPositionEnabled()
    }

    private val anteriorPostureManager: PostureEvaluator by lazy { AnteriorV1PostureManagerBuilder().build(app) }

    /**
     * These hold the last guidance event that was acted on and when; both are only changed inside
     * verifyUserPosition, on the main thread.
     */
    var currentPositionEvent = UserPositionNecessaryEvent.CORRECT
    private var lastEventTime = getNowMillis()

    enum class UserPositionNecessaryEvent {
        CORRECT,
        CENTER,
        TOO_CLOSE,
        TOO_FAR
    }

    // Runs pose estimation on the frame and publishes the resulting dot mapping
    fun processFrame(imageProxy: ImageProxy) {
        // Estimation runs off the main thread so frame analysis does not block the UI.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val image = imageProxy.image ?: return@launch
                val poseNetDots = poseNetUseCase.estimatePoseFromSource(
                    ImageSource.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
                )

                if (helpUserWithCamera) {
                    verifyUserPosition(poseNetDots)
                }

                // LiveData.value may only be set on the main thread, so the result is published
                // from there.
                withContext(Dispatchers.Main) {
                    dotMappingData.value =
                        if (!isPoseTrackingEnabled) {
                            emptyDotMapping
                        } else {
                            // A frame with no detected body parts gives a mapping with no
                            // components rather than a component with empty landmarks.
                            DotMappingData(
                                allComponents =
                                    if (poseNetDots.bodyParts.isEmpty()) emptyList()
                                    else listOf(
                                        PostureComponent(
                                            manager = anteriorPostureManager,
                                            config = PostureConfig(),
                                            model = PostureModel(
                                                featureId = PostureFeatureId.ANTERIOR_VIEW_V2,
                                                patientId = "",
                                                containerSize = getScreenSize(),
                                                photoFilename = "",
                                                dateCreated = getNowMillis(),
                                                dateUpdated = getNowMillis()
                                            ),
                                            poseNetBodyLandmarks = poseNetDots
                                        )
                                    )
                            )
                        }
                }
                // The frame is closed once the result is published; it is also closed in the catch
                // block when processing throws.
                imageProxy.close()
            } catch (e: Exception) {
                AppHelpers.loggingError(e, this)
                imageProxy.close()
            }
        }
    }

    companion object {
        val EDGE_MARGIN_PX = DensityUtils.dpToPxInt(30)

    }

    private suspend fun verifyUserPosition(poseNetBodyParts: BodyPartsDots) {
        // This runs on the main thread because it reads and writes the guidance state and posts
        // toasts.
        withContext(Dispatchers.Main) {
            if (poseNetBodyParts.bodyParts.isEmpty()) return@withContext

            // These four values form the bounding box of all the landmarks, in screen coordinates.
            val minHorizontal = poseNetBodyParts.bodyParts.values.minBy { it.x }.x
            val minVertical = poseNetBodyParts.bodyParts.values.minBy { it.y }.y
            val maxHorizontal = poseNetBodyParts.bodyParts.values.maxBy { it.x }.x
            val maxVertical = poseNetBodyParts.bodyParts.values.maxBy { it.y }.y
            val screenSize = getScreenSize()
            val centerAligned = minHorizontal >= EDGE_MARGIN_PX &&
                    minVertical >= EDGE_MARGIN_PX &&
                    maxHorizontal <= screenSize.width - EDGE_MARGIN_PX &&
                    maxVertical <= screenSize.height - EDGE_MARGIN_PX

            val userHeightRatio = (maxVertical - minVertical) / screenSize.height

            // Size is checked before centring, so a body that is both too large and off-centre
            // reports TOO_CLOSE.
            val condition = when {
                userHeightRatio > 0.75f -> UserPositionNecessaryEvent.TOO_CLOSE
                userHeightRatio < 0.50f -> UserPositionNecessaryEvent.TOO_FAR
                !centerAligned -> UserPositionNecessaryEvent.CENTER
                else -> UserPositionNecessaryEvent.CORRECT
            }

            // Only a change of state can lead to a toast, so a position that stays the same is not
            // repeated.
            if (currentPositionEvent != condition) {
                val currentTime = getNowMillis()
                //No mandar toasts muy seguidos
                if (currentTime > lastEventTime + 2000 && isGuidanceEnabled) {
                    when (condition) {
                        UserPositionNecessaryEvent.TOO_CLOSE -> {
                            postToastResource(R.string.camera_too_close_image, 0)
                        }
                        UserPositionNecessaryEvent.TOO_FAR -> {
                            postToastResource(R.string.camera_too_far_image, 0)
                        }
                        UserPositionNecessaryEvent.CENTER -> {
                            postToastResource(R.string.camera_center_image, 0)
                        }
                        UserPositionNecessaryEvent.CORRECT -> {
                            //pass
                        }
                    }
                    // CORRECT is recorded too, even though it shows no toast, so that moving back
                    // out of position later counts as a change and toasts again.
                    currentPositionEvent = condition
                    lastEventTime = getNowMillis()
                }
            }
        }
    }
}
