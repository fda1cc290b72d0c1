/*
 * Runs the camera screen. It inflates the data-bound layout, puts a CameraXFragment into
 * cameraContainer, and turns CameraViewModel events and LiveData into dialogs, editor navigation,
 * tooltips, vibration and calls on the camera fragment. Choices made in the grid, vertical-line,
 * posture-model and info dialogs come back through the listener methods, which write them to the
 * view model's prefs and LiveData. Exported files re-enter the view model through onImageExported
 * and onVideoExported. The ExoPlayer created at the end of onCreate is released by the
 * bindingHolder destroy block.
 */
package com.dalletec.camera_feature.screens

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import app.haptics.VibrationSink
import navigation.EditorNavigation
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.dalletec.presentation.commons.extensions.showTooltip
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.service.analytics.MainCameraOnBoardingCancelledEvent
import com.dalletec.business.service.analytics.MainCameraOnBoardingFinishEvent
import app.camera.databinding.CameraFragmentBinding as ActivityCameraBinding
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.camera_feature.viewmodel.CameraViewModel.ModeType
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.NullOnDestroy
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.grid.GridBottomSheet
import com.dalletec.presentation.custom.dialog.posture.PostureModelsDialog
import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView
import it.sephiroth.android.library.xtooltip.Tooltip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Implements the dialog, export and onboarding listener interfaces, so those components call back
 * into this activity rather than into the view model directly.
 */
internal class CameraActivity : AppActivity(),
    GridBottomSheet.GridConfigListener,
    VerticalLineBottomDialog.OnConfigSelectedListener,
    PostureModelsDialog.PostureModelsListener,
    InfoDialog.ConfirmListener,
    ExportResultListener, OnBoardingView.StateListener {

    override val viewModel: CameraViewModel by viewModel()
    private val editorNavigation: EditorNavigation by inject()
    private val vibrator: VibrationSink by inject()
    /**
     * This is registered with the lifecycle at construction, before onCreate, and its block
     * releases the player and unhooks it from the exoPlayer view.
     */
    private val bindingHolder = NullOnDestroy<ActivityCameraBinding> {
        findViewById<PlayerView>(R.id.exoPlayer)!!.apply {
            player?.release()
            player = null
        }
    }.also { lifecycle.addObserver(it) }
    /**
     * Storage is delegated to bindingHolder, so the binding's lifetime follows that lifecycle
     * observer rather than a plain field.
     */
    var binding: ActivityCameraBinding by bindingHolder
    var tooltip: Tooltip? = null
    /**
     * Set just before the gallery picker launches, and records whether the video or the image MIME
     * filter was requested.
     */
    var isVideoMode = false

    /**
     * Assigned in onCreate, so launching it before onCreate runs would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var galleryContentResultLauncher: ActivityResultLauncher<String>
    /**
     * Registered as a field initializer, which is before the activity is started, as
     * registerForActivityResult requires; the int argument distinguishes it from the gallery
     * handler created with 1.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CameraActivityResultHandler(this, 0)
    )

    override fun onAllModelsRequested() {
        viewModel.discardImage()
    }

    override fun onConfigSelected(config: VerticalLineConfig) {
        viewModel.prefs.saveVerticalLineConfig(config)
        // The choice is persisted first and then pushed into the LiveData, so the overlay updates
        // at once and the same config is stored for later.
        viewModel.verticalLineConfig.value = config
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        // Visible true logs the cancelled event and false logs the finished event; in both cases
        // the onboarding key is then marked as shown.
        when (visibility) {
            true -> viewModel.analyticsService.logEvent(MainCameraOnBoardingCancelledEvent.INSTANCE)
            false -> viewModel.analyticsService.logEvent(MainCameraOnBoardingFinishEvent.INSTANCE)
        }
        viewModel.prefs.setOnBoardingShown("CAMERA_ON_BOARDING_KEY")
    }

    override fun onFeatureSelected(id: PostureFeatureId) {
        val file = viewModel.capturedImageFile.value
        // With no captured image the feature choice is ignored; otherwise the posted event is
        // consumed by the postureEditorEvent observer in onCreate, which opens the posture editor.
        if (file != null) {
            viewModel.postureEditorEvent.postEvent(
                CameraViewModel.PostureEditorData(id, file, viewModel.pitchAngle)
            )
            viewModel.onEditorRequested()
        }
    }

    override fun onConfirm(tag: String, confirmationResult: Boolean) {
        // Only the dialog with this tag is acted on, and confirmationResult is not consulted; the
        // posted message ends up as a tooltip through the alignHintMessage observer.
        if (tag == "ANGLE_MECHANISM_TAG") {
            viewModel.alignHintMessage.postEvent(
                viewModel.getAppString(R.string.camera_angle_mode_disabled)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets a lifecycle owner and the view model before setContentView, so LiveData
        // expressions in the layout update from the first frame.
        binding = ActivityCameraBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CameraActivity
            setViewModel(this@CameraActivity.viewModel)
        }
        setContentView(binding.root)
        galleryContentResultLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent(), CameraActivityResultHandler(this, 1)
        )

        // alignView is itself a lifecycle observer and receives this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(binding.alignView)
        viewModel.videoRecordStartEvent.observeEvent(this) { findCameraFragment()?.onVideoSaved(it) }
        viewModel.alignHintMessage.observeEvent(this) {
            // a tooltip already on screen is left in place
            if (tooltip?.isShowing != true) createTooltip(it)
        }
        // A running tooltip is dismissed once a video is taken, so a stale alignment hint does not
        // stay over the preview.
        viewModel.videoTakenEvent.observeEvent(this) {
            tooltip?.takeIf { it.isShowing }?.dismiss()
        }
        viewModel.durationLimitEvent.observeEvent(this) { findCameraFragment()?.setCountdown(it) }
        viewModel.gridConfigLive.observeEvent(this) {
            DensityUtils.showDialog(GridBottomSheet(), supportFragmentManager)
        }
        viewModel.verticalLineConfigLive.observeEvent(this) { VerticalLineBottomDialog(this).show() }
        viewModel.modeShareEvent.observeEvent(this) {
            isVideoMode = it == ModeType.VIDEO
            val type = if (isVideoMode) "video/*" else "image/*"
            galleryContentResultLauncher.launch(type)
        }
        viewModel.alignHintVibrationEvent.observeEvent(this) { vibrator.vibrate(it) }
        viewModel.hideLoadingEvent.observeEvent(this) {
            val dialog = PostureModelsDialog()
            // The dialog is opened with onlyWithIA set to false.
            dialog.arguments = Bundle().apply { putBoolean("onlyWithIA", false) }
            DensityUtils.showDialog(dialog, supportFragmentManager)
        }
        viewModel.postureEditorEvent.observeEvent(this) {
            editorNavigation.openPostureEditor(intentLauncher, it.postureId, it.imageFile, it.pitchAngle)
        }
        viewModel.compressedVideoFile.observeEvent(this) { findCameraFragment()?.onPhotoSaved(it) }
        viewModel.stopRecordingEvent.observeEvent(this) { findCameraFragment()?.onCaptureStarted() }

        viewModel.compressedVideoEvent.observeEvent(this) {
            editorNavigation.openVideoEditor(intentLauncher, it)
        }

        // Each CameraActivityObserver gets this activity plus a distinct int, from 0 to 6, for the
        // LiveData it observes.
        viewModel.modeLive.observe(this, CameraActivityObserver(this, 0))

        viewModel.captureEnabled.observe(this, CameraActivityObserver(this, 1))

        viewModel.buildMeasureOptions().observe(this, CameraActivityObserver(this, 2))

        viewModel.buildAnalysisOptions().observe(this, CameraActivityObserver(this, 3))

        viewModel.saveVideoPermissionEvent.observeEvent(this) {
          findCameraFragment()?.setFlashEnabled(it)
        }

        viewModel.showImagePreview.observe(this, CameraActivityObserver(this, 4))

        viewModel.showVideoPreview.observe(this, CameraActivityObserver(this, 5))

        viewModel.videoFile.observe(this, CameraActivityObserver(this, 6))

        viewModel.onboardingEvent.observeEvent(this) {
            binding.onBoardingView.setItems(listOf(
                OnBoardingItem.IdOnBoardingItem(titlePageRes = R.string.camera_tutorial_welcome_title),
                OnBoardingItem.IndexedOnBoardingItem(
                    id = R.id.cameraAlign,
                    titlePageRes = R.string.camera_tutorial_alignment_title,
                    descriptionPageRes = R.string.camera_tutorial_alignment_description
                ),
                OnBoardingItem.IndexedOnBoardingItem(
                    id = R.id.importBtn,
                    titlePageRes = R.string.camera_tutorial_import_file_title
                ),
                OnBoardingItem.IndexedOnBoardingItem(
                    id = R.id.measureGroupOptions,
                    titlePageRes = R.string.camera_tutorial_realtime_model_title,
                    descriptionPageRes = R.string.camera_tutorial_realtime_model_description
                ),
                OnBoardingItem.IndexedOnBoardingItem(
                    id = R.id.analysisGroupOptions,
                    titlePageRes = R.string.camera_tutorial_analytics_options_title,
                    descriptionPageRes = R.string.camera_tutorial_analytics_options_description
                ),
                OnBoardingItem.IndexedOnBoardingItem(
                    id = R.id.imageRecordContainer,
                    titlePageRes = R.string.camera_tutorial_file_type_title,
                    descriptionPageRes = R.string.camera_tutorial_file_type_description
                )
            ))
        }

        // This player is the one the bindingHolder destroy block later releases and detaches.
        findViewById<PlayerView>(R.id.exoPlayer)!!.player =
            SimpleExoPlayer.Builder(this).build()

        // replace removes whatever fragment is already in cameraContainer, so only the new
        // CameraXFragment remains in it after this commit.
        supportFragmentManager.commit { replace(R.id.cameraContainer, CameraXFragment()) }
        // Without this assignment onVisibilityChanged would never be called, and the onboarding
        // analytics and shown flag would not be recorded.
        binding.onBoardingView.stateListener = this
    }

    /**
     * Returns the first attached fragment implementing CameraScreenListener, or null; callers use
     * safe calls, so events arriving while no such fragment is attached are dropped.
     */
    fun findCameraFragment() = supportFragmentManager.fragments
        .filterIsInstance<CameraScreenListener>()
        .firstOrNull()

    /**
     * requireViewById throws if no view has this id, so callers get a non-null view or an
     * exception.
     */
    fun <T : View> findCachedViewById(id: Int): T = requireViewById(id)

    /**
     * The tooltip stays for 3000 ms above alignView; the reference is kept so the observers can
     * check isShowing before creating or dismissing one.
     */
    private fun createTooltip(message: String) {
        tooltip = showTooltip(
            binding.alignView,
            message,
            3000L,
            R.style.ErrorTooltip,
            Tooltip.Gravity.TOP
        )
    }

    /**
     * Follows the same persist-then-publish order as onConfigSelected, for the grid overlay.
     */
    override fun onConfigChanged(gridConfig: GridConfig) {
        viewModel.prefs.saveGridConfig(gridConfig)
        viewModel.gridConfig.value = gridConfig
    }

    /**
     * Export failures are reported to the view model as a photo-taking error, whatever kind of
     * file was being exported.
     */
    override fun onError(error: Throwable) {
        viewModel.onTakePhotoError(error)
    }

    override fun onComplete() {
        // do nothing
    }

    /**
     * Hands the exported video to the view model, which drives the events that follow.
     */
    override fun onVideoExported(file: File) {
        viewModel.onVideoTaken(file)
    }

    /**
     * Hands the exported image to the view model, which drives the events that follow.
     */
    override fun onImageExported(file: File) {
        viewModel.onImageTaken(file)
    }
}
