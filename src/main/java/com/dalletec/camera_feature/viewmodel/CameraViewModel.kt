/*
 * Drives the camera screen: it keeps the capture mode, the recording flags, the overlay toggles
 * and the plan type as LiveData. It derives icons, colours and the elapsed-time text from those
 * values, and it signals the view through one-shot Event values. A capture click depends on the
 * mode. In image mode it stores the pitch, sets the capturing guard and posts the image directory;
 * onImageTaken or onTakePhotoError later clear that state. In video mode it toggles recording and
 * starts or cancels a one-second Timer. Picked videos must fit within the plan's maximum duration
 * before they are accepted, and resetCaptureState returns every capture field to idle.
 */
package com.dalletec.camera_feature.viewmodel

import android.app.Application
import com.pelrivik.comparison.ui.compare.ObserverDispatcher
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.MainCameraPhotoRotateClickEvent
import com.dalletec.business.service.analytics.MainCameraPhotoShootClickEvent
import com.dalletec.business.service.analytics.MainCameraRecordVideoClickEvent
import com.dalletec.business.service.analytics.MainCameraStopVideoClickEvent
import com.dalletec.business.service.analytics.MainCameraTakeAnotherPhotoClickEvent
import com.dalletec.business.service.analytics.MainCameraGalleryClickEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.FileType
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.infrastructure.extensions.withDefaultContext
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.getAppStringWithArgs
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.lateral_options.LateralOption
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig
import com.dalletec.business.service.PreferencesService
import com.dalletec.domain.model.plans.planConfigFor
import livedata.SingleLiveEvent
import events.Event
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The plan type starts null and is filled in asynchronously from init. Until then, picked videos
 * are dropped without feedback, the time text shows no limit, and onRecordElapsed treats the plan
 * as FREE.
 */
internal class CameraViewModel(
    application: Application,
    val filesUseCase: FilesUseCase,
    val prefs: PreferencesService,
    val analyticsService: AnalyticsLogger,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
) : BaseAndroidViewModel(application) {

    internal enum class ModeType { IMAGE, VIDEO }

    /**
     * Set when a photo capture is requested and cleared by onImageTaken or resetCaptureState.
     * While it is true, further capture clicks are ignored.
     */
    private var capturing = false
    /**
     * Copied from currentPitch (0 when unset) at the moment a photo is requested.
     */
    private var startPitch = 0f

    /**
     * The pitch at the moment of the last capture, handed to the editor with the photo.
     */
    val pitchAngle: Float get() = startPitch
    /**
     * Millisecond timestamp of the last video align hint. Because it starts at 0, the 5 000 ms gap
     * has already passed before the first hint.
     */
    private var lastAlignHintTime: Long = 0
    /**
     * A new Timer is created on each recording start. It is cancelled on stop, in
     * resetCaptureState and in onCleared.
     */
    private var recordTimer: Timer? = null
    /**
     * Follows showAlignHint through the observer in init and gates the vibration in
     * onCaptureClick, which clears it after one vibration.
     */
    private var defaultGradientEnabled: Boolean = true
    /**
     * Nothing here changes it; while it is false, onCaptureClick returns at once.
     */
    private var defaultAngleAlignmentEnabled = true

    val modeType = MutableLiveData(ModeType.IMAGE)
    val showAlignHint = MutableLiveData(false)
    val currentPitch = MutableLiveData(0f)
    val videoFile = MutableLiveData<File?>()
    val isRecording = MutableLiveData(false)
    val recordElapsedSeconds = MutableLiveData(0L)
    val isHistogramEnabled = MutableLiveData(false)
    val isGridEnabled = MutableLiveData(false)
    val isVerticalLineEnabled = MutableLiveData(false)
    val gridOptionClickEvent = MutableLiveData<Event<Unit>>()
    val verticalLineOptionClickEvent = MutableLiveData<Event<Unit>>()
    val measureOptionClickEvent = MutableLiveData<Event<Unit>>()

    val planType = MutableLiveData<PlanType?>()

    val capturedImageFile = MutableLiveData<File?>()
    val showImagePreview = MutableLiveData(false)

    val gridConfig = MutableLiveData<GridConfig?>()
    val verticalLineConfig = MutableLiveData<VerticalLineConfig?>()
    /**
     * Maps to flashIcon: 1 gives the filled icon, 0 the outline icon, and any other value, null
     * included, gives the flash-off icon.
     */
    val flashMode = MutableLiveData<Int?>(0)
    /**
     * Besides choosing the angle-mode icon, this flag decides whether alignment is required. When
     * it is false, a photo may be taken unaligned and the video hint is suppressed. A null value
     * counts as true.
     */
    val isFlashSupported = MutableLiveData(true)

    /**
     * Posted from the image branch of onCaptureClick with the directory from
     * filesUseCase.getImageDirectory().
     */
    val videoRecordStartEvent = MutableLiveData<Event<File>>()
    val durationLimitEvent = MutableLiveData<Event<Int>>()
    val gridConfigEvent = MutableLiveData<Event<Unit>>()
    val verticalLineConfigEvent = MutableLiveData<Event<Unit>>()
    val modeShareEvent = MutableLiveData<Event<ModeType>>()
    val alignHintMessage = MutableLiveData<Event<String>>()
    val videoTakenEvent = MutableLiveData<Event<Unit>>()
    val alignHintVibrationEvent = MutableLiveData<Event<LongArray>>()
    val hideLoadingEvent = MutableLiveData<Event<Unit>>()

    val postureEditorEvent = MutableLiveData<Event<PostureEditorData>>()

    val saveVideoPermissionEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Receives the cache directory when recording starts. compressedVideoEvent below carries the
     * finished file posted by CompressionListener.
     */
    val compressedVideoFile = MutableLiveData<Event<File>>()
    val stopRecordingEvent = MutableLiveData<Event<Unit>>()
    val compressedVideoEvent = MutableLiveData<Event<File>>()

    val flashIcon = flashMode.map {
        when (it) {
            1 -> R.drawable.ic_flash_on_fill
            0 -> R.drawable.ic_flash_on_outline
            else -> R.drawable.ic_flash_off_fill
        }
    }

    val recordStopIcon = isRecording.map {
        if (it) {
            R.drawable.ic_stop
        } else {
            R.drawable.ic_record
        }
    }

    val topGradientDrawable = isRecording.map {
        if (it) R.drawable.gradient_dark_top_to_bottom_color_primary else R.drawable.gradient_dark_top_to_bottom
    }

    val bottomGradientDrawable = isRecording.map {
        if (it) R.drawable.gradient_dark_bottom_to_top_color_primary else R.drawable.gradient_dark_bottom_to_top
    }

    /**
     * formatDuration takes milliseconds, so 65 elapsed seconds are passed as 65 000.
     */
    val recordTimeText = recordElapsedSeconds.map { seconds ->
        val current = GeneralUtils.formatDuration(seconds * 1000)

        // With no plan type the span step is skipped and the plain elapsed string is returned, so
        // this map yields either a String or a SpannableString.
        val maxType = planType.value ?: return@map current
        val maxDuration = planConfigFor(maxType).maxDurationSeconds
        // regex holds the formatted maximum duration and is matched below as literal text, not as
        // a pattern.
        val regex = maxDuration.let { GeneralUtils.formatDuration(TimeUnit.SECONDS.toMillis(it)) }

        val fullText = "$current/$regex"

        // Highlights the plan's maximum duration after the separator
        val maxGroup = fullText.indexOf(regex, startIndex = 1)

        SpannableString(fullText).apply {
            setSpan(
                ForegroundColorSpan(Color.RED),
                maxGroup,
                maxGroup + regex.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Green while aligned, red otherwise.
     */
    val borderContainerDrawable = showAlignHint.map {
        if (it) R.drawable.image_container_green else R.drawable.image_container_red
    }

    val angleModeIcon =
        isFlashSupported.map { enabled -> if (enabled) R.drawable.ic_alignment_engine_fill else R.drawable.ic_alignment_engine_outline }

    /**
     * gridConfigLive and verticalLineConfigLive are the same objects as the mutable fields; the
     * cast narrows only the static type.
     */
    val gridConfigLive = gridConfigEvent as LiveData<Event<Unit>>
    val verticalLineConfigLive = verticalLineConfigEvent as LiveData<Event<Unit>>

    val imageOptionColorRes = modeType.map {
        if (it == ModeType.IMAGE) R.color.md_amber_500 else R.color.md_white_1000
    }
    val videoOptionColorRes = modeType.map {
        if (it == ModeType.VIDEO) R.color.md_amber_500 else R.color.md_white_1000
    }

    val modeLive = modeType as LiveData<ModeType>

    /**
     * Each recordElapsedSeconds value is routed through an ObserverDispatcher, which is given this
     * view model and this event.
     */
    val captureEnabled: LiveData<Unit> = SingleLiveEvent<Unit>().apply {
        addSource(recordElapsedSeconds, ObserverDispatcher(this@CameraViewModel, this))
    }

    val showMeasureGroup = modeLive.map { it == ModeType.IMAGE }
    // the binding's names: alignment follows showAlignHint, angle mode is isFlashSupported
    val alignmentEnabled: MutableLiveData<Boolean> get() = showAlignHint
    val angleModeEnabled: MutableLiveData<Boolean> get() = isFlashSupported
    val onboardingEvent = MutableLiveData<Event<Unit>>()

    /**
     * observeForever delivers the current value at once when one is set. The showAlignHint
     * observer therefore runs immediately with false, and the other observers run for the fields
     * that already hold values.
     */
    init {
        showAlignHint.observeForever {
            defaultGradientEnabled = it == true
        }

        isGridEnabled.observeForever(CameraViewModelObserver(this, 1))
        isVerticalLineEnabled.observeForever(CameraViewModelObserver(this, 2))

        gridOptionClickEvent.observeForever(CameraViewModelObserver(this, 3))

        verticalLineOptionClickEvent.observeForever(CameraViewModelObserver(this, 4))

        measureOptionClickEvent.observeForever(CameraViewModelObserver(this, 5))

        // The plan lookup finishes after init returns, so planType is still null for any code that
        // runs before it.
        viewModelScope.launch {
            planType.value = fetchLocalActivePlanUseCase.execute(UseCaseV1.NoParams)
        }

        // Both configs start null. setGridConfig and setVerticalLineConfig fill them later.
        verticalLineConfig.value = null
        gridConfig.value = null

        // The onboarding event is posted only when the stored flag reads true. Nothing in this
        // class writes that flag.
        if (prefs.getBoolean("CAMERA_ON_BOARDING_KEY")) {
            onboardingEvent.postUnitEvent()
        }
    }

    /**
     * The parameter shadows the showAlignHint field, and the check uses the argument. All five
     * conditions must hold: video mode, 5 000 ms since the last hint, not aligned, flash-supported
     * flag true, and recording. A hint shown at time T blocks further hints until T + 5 000.
     */
    fun showAlignHintIfNeeded(showAlignHint: Boolean) {
        val isFlashSupported = isFlashSupported.value ?: true
        val hintIntervalEllapsed = getNowMillis() - lastAlignHintTime >= 5_000
        if (modeType.value == ModeType.VIDEO && hintIntervalEllapsed && !showAlignHint && isFlashSupported && isRecording.value == true) {
            alignHintMessage.postEvent(getAppString(R.string.camera_align_dot_center))
            lastAlignHintTime = getNowMillis()
        }
    }

    fun onCaptureClick() {
        // While a photo capture is pending, or alignment is disabled, the click does nothing.
        if (capturing || !defaultAngleAlignmentEnabled) return
        // A null modeType falls into the else branch, and the click has no effect.
        when (modeType.value) {
            ModeType.IMAGE -> {
                analyticsService.logEvent(MainCameraPhotoShootClickEvent.INSTANCE)
                val isFlashSupported = isFlashSupported.value ?: true
                // A photo is allowed when the device is aligned or when isFlashSupported is false.
                // Otherwise the user receives the align message instead of a capture.
                if (showAlignHint.value == true || !isFlashSupported) {
                    // The pitch is read before the capture is requested, so pitchAngle reflects
                    // the moment of the click rather than the moment the image arrives.
                    startPitch = currentPitch.value ?: 0f
                    capturing = true
                    resetText()
                    videoRecordStartEvent.postEvent(filesUseCase.getImageDirectory())
                } else {
                    alignHintMessage.postEvent(getAppString(R.string.camera_align_dot_center))
                    // Vibrates only while the flag is set, then clears it, so repeated unaligned
                    // clicks do not vibrate again until the showAlignHint observer sets it back.
                    if (defaultGradientEnabled) {
                        alignHintVibrationEvent.postEvent(vibrationPattern)
                        defaultGradientEnabled = false
                    }
                }
            }

            ModeType.VIDEO -> {
                // A null or false isRecording starts a recording and true stops it. The flag is
                // set before the hint check because showAlignHintIfNeeded requires isRecording to
                // be true.
                val isStartingRecord = !(isRecording.value ?: false)
                isRecording.value = isStartingRecord
                if (isStartingRecord) {
                    analyticsService.logEvent(MainCameraRecordVideoClickEvent.INSTANCE)
                    showAlignHintIfNeeded(showAlignHint.value ?: false)
                    // Clearing the previous recording makes showVideoPreview false for the new
                    // take.
                    videoFile.value = null
                    compressedVideoFile.postEvent(filesUseCase.getCacheDirectory())
                    val recordedTime = getNowMillis()
                    val now = Date()
                    // The first run is scheduled for now, then repeats every 1 000 ms.
                    // ElapsedTimeTask receives the start time in milliseconds.
                    recordTimer = Timer().apply {
                        scheduleAtFixedRate(ElapsedTimeTask(this@CameraViewModel, recordedTime), now, 1_000)
                    }
                } else {
                    analyticsService.logEvent(MainCameraStopVideoClickEvent.INSTANCE)
                    resetText()
                    stopRecordingEvent.postUnitEvent()
                    // Only the timer stops here. recordElapsedSeconds keeps its last value until
                    // resetCaptureState zeroes it.
                    recordTimer?.cancel()
                }
            }

            else -> Unit
        }
    }

    /**
     * The Uri is copied to an MP4 file first, and a failed copy shows the generic toast. The
     * duration is read from the file's metadata on the IO context and truncated to whole seconds:
     * 120 900 ms gives 120, which passes a 120 s limit. A missing or unparsable duration, or a
     * RuntimeException from the retriever, also leads to the generic toast.
     */
    fun onVideoPicked(uri: Uri) {
        val filePicked = filesUseCase.copyUriToFile(uri, FileType.MP4)
        if (filePicked != null) {
            viewModelScope.launch {
                // Without a plan type the coroutine ends here with no message, and the copied file
                // is left as it is.
                val planType = planType.value ?: return@launch
                val durationLimit = withIOContext {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(filePicked.absolutePath)
                        val durationMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        durationMillis?.div(1000)
                    } catch (e: RuntimeException) {
                        null
                    } finally {
                        // release sits in finally, so the retriever is freed whether the read
                        // succeeds or throws.
                        retriever.release()
                    }
                }
                if (durationLimit != null) {
                    val maxDuration = planConfigFor(planType).maxDurationSeconds
                    // The comparison is inclusive, so a video exactly at the plan maximum is
                    // accepted.
                    if (durationLimit <= maxDuration) {
                        onVideoTaken(filePicked)
                    } else {
                        showDialog(getAppString(R.string.common_info), getAppStringWithArgs(R.string.camera_video_length_plan_error, maxDuration))
                    }
                } else {
                    postToastResourceFor(R.string.error_generic_error)
                }
            }
        } else {
            postToastResourceFor(R.string.error_generic_error)
        }
    }

    /**
     * A null file still ends the capture and turns the preview on.
     */
    fun onImageTaken(file: File?) = viewModelScope.launch {
        capturing = false
        capturedImageFile.value = file
        dismissEvent.postUnit()
        showImagePreview.value = true
    }

    /**
     * Returns to idle first, then shows the throwable's message, or the generic error when it has
     * none.
     */
    fun onTakePhotoError(imageCaptureError: Throwable) = viewModelScope.launch {
        resetCaptureState()
        showErrorDialog(imageCaptureError.message ?: getAppString(R.string.error_generic_error))
    }

    /**
     * Also called directly by onVideoPicked for accepted videos. Setting videoFile makes
     * showVideoPreview true.
     */
    fun onVideoTaken(file: File) =
        viewModelScope.launch {
            videoTakenEvent.postUnitEvent()
            videoFile.value = file
            dismissEvent.postUnit()
        }

    fun rotateImage() =
        viewModelScope.launch {
            analyticsService.logEvent(MainCameraPhotoRotateClickEvent.INSTANCE)
            resetText()
            val cameraImageFile = capturedImageFile.value ?: return@launch
            // The decoding and rotation run on the default context. Rotating by 90 degrees swaps
            // the dimensions, so a 4000×3000 image becomes 3000×4000.
            val rotatedBitmap = withDefaultContext {
                val sourceBitmap = getBitmapFromFile(getApplication<Application>(), cameraImageFile)
                sourceBitmap?.let {
                    val matrix = Matrix()
                    matrix.setRotate(90f)
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                }
            }
            // Both early returns, for no captured file and for an undecodable bitmap, end without
            // posting dismissEvent.
            if (rotatedBitmap == null) return@launch
            val isSaved = filesUseCase.writeBitmap(rotatedBitmap, cameraImageFile)
            if (isSaved) {
                // The rotated image overwrites the original file. Assigning the same File again
                // still notifies observers, because LiveData dispatches every setValue, and that
                // lets the view reload the image.
                capturedImageFile.value = cameraImageFile
            }
            dismissEvent.postUnit()
        }

    /**
     * While a recorded video is compressed: the compression message, which its progress updates.
     */
    fun showLoading() = textState.postEvent(getAppString(R.string.camera_video_compression))

    /**
     * The photo went to the editor: the camera returns to idle.
     */
    fun onEditorRequested() = resetCaptureState()

    /**
     * Unlike resetCaptureState, this leaves the recording state and the capturing guard untouched
     * and posts no dismiss event.
     */
    fun discardImage() {
        analyticsService.logEvent(MainCameraTakeAnotherPhotoClickEvent.INSTANCE)
        showImagePreview.value = false
        capturedImageFile.value = null
    }

    /**
     * Called by onTakePhotoError, by onEditorRequested, and by CompressionListener after success
     * or failure. It clears the photo and video state together and cancels the timer.
     */
    fun resetCaptureState() {
        isRecording.value = false
        recordElapsedSeconds.value = 0L
        recordTimer?.cancel()
        videoFile.value = null
        recordElapsedSeconds.value = 0L
        capturing = false
        capturedImageFile.value = null
        showImagePreview.value = false
        dismissEvent.postUnit()
    }

    override fun onStart() {
        // Only an active recording holds back clearEvent; a pending photo capture does not.
        if (isRecording.value == true) return
        clearEvent.postUnit()
    }

    // The plan's video limit: limitReached fires on every elapsed value at or above it (the
    // comparison dispatcher's branch for this view model calls this too).
    fun onRecordElapsed(value: Long, limitReached: SingleLiveEvent<Unit>) {
        // An unset plan type counts as FREE. With limit 10, values 9, 10, 11 fire it twice.
        val planType = planType.value ?: PlanType.FREE
        // The plan config is obtained here through the extension form, called on planType.
        val limit = planType.planConfigFor().maxDurationSeconds

        if (value >= limit) limitReached.value = Unit
    }

    /**
     * Cancelling here stops the timer's task once the view model is gone.
     */
    override fun onCleared() {
        recordTimer?.cancel()
    }

    /**
     * Each call builds a new LiveData with a fixed config, and the FREE plan config is passed
     * whatever planType holds. Toggles write isGridEnabled or isVerticalLineEnabled directly, and
     * clicks post the option events observed in init.
     */
    fun buildAnalysisOptions(): LiveData<LateralOptionsConfig> {
        val items = listOf(
            LateralOption.SelectableOption(
                iconId = R.drawable.ic_grid_outline,
                isSelected = isGridEnabled,
                onToggle = { isGridEnabled.value = it },
                onClick = { gridOptionClickEvent.postUnitEvent() },
            ),
            LateralOption.SelectableOption(
                iconId = R.drawable.ic_vertical_line_outline,
                isSelected = isVerticalLineEnabled,
                onToggle = { isVerticalLineEnabled.value = it },
                onClick = { verticalLineOptionClickEvent.postUnitEvent() },
            )
        )
        return MutableLiveData(LateralOptionsConfig(items, planConfigFor(PlanType.FREE)))
    }

    /**
     * The single measure option posts measureOptionClickEvent when toggled and passes neither an
     * isSelected source nor an onClick.
     */
    fun buildMeasureOptions(): LiveData<LateralOptionsConfig> {
        val items = listOf(
            LateralOption.SelectableOption(
                iconId = R.drawable.ic_default_outline,
                onToggle = {
                    measureOptionClickEvent.postUnitEvent()
                }
            )
        )
        return MutableLiveData(LateralOptionsConfig(items, planConfigFor(PlanType.FREE)))
    }

    /**
     * These getters build a new mapped LiveData on every access, so each read returns a separate
     * instance.
     */
    val showPhotoControllers: LiveData<Boolean> get() = modeType.map { it == ModeType.IMAGE }
    val showVideoControllers: LiveData<Boolean> get() = modeType.map { it == ModeType.VIDEO }
    val showVideoPreview: LiveData<Boolean> get() = videoFile.map { it != null }

    /**
     * With a null modeType nothing is shared or logged.
     */
    fun onModeInfoClick() {
        modeType.value?.let {
            modeShareEvent.postEvent(it)
            analyticsService.logEvent(MainCameraGalleryClickEvent)
        }
    }

    /**
     * A null config clears the live overlay but leaves the saved preference unchanged.
     */
    fun setGridConfig(config: GridConfig?) {
        if (config != null) {
            prefs.saveGridConfig(config)
        }
        gridConfig.value = config
    }

    /**
     * Follows the same rule as setGridConfig: only non-null configs are saved.
     */
    fun setVerticalLineConfig(config: VerticalLineConfig?) {
        if (config != null) {
            prefs.saveVerticalLineConfig(config)
        }
        verticalLineConfig.value = config
    }

    /**
     * Bundles the photo file and its pitch so a single postureEditorEvent carries both.
     */
    data class PostureEditorData(
        val postureId: PostureFeatureId,
        val imageFile: File,
        val pitchAngle: Float,
    )

    /**
     * The same vibrationPattern array instance is posted on alignHintVibrationEvent every time the
     * image branch vibrates.
     */
    private companion object {
        @Deprecated("We'll use a better method")
        val vibrationPattern = longArrayOf(0L, 200L, 200L, 200L)
    }
}
