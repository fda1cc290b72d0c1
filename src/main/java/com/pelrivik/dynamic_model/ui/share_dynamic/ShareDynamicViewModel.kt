/*
 * Holds the share dialog's state and turns its picks into a shared GIF. Frames are taken at the
 * current progress into a position-sorted TreeMap, using the bitmap the dialog stores in
 * capturedBitmap after a captureImage event. shareGif encodes them off the main thread with
 * GifEncoder into a file from FilesUseCase, then publishes that file through sharedFile. The init
 * coroutine loads the plan config and, when it allows, the stored logo. The logo actions update
 * the preference and userLogo, and ViewModelSetup derives labels, flags and options from these
 * values.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromDrawable
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getBitmapFromFileForPreview
import com.dalletec.domain.model.FileType
import com.dalletec.domain.model.plans.PlanConfig
import com.dalletec.domain.model.plans.PlanFeature
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.options.OptionItem2
import java.io.File
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent

/**
 * The share dialog of a dynamic model: the user moves through the video, picks frames (the
 * image shown, with the logo) and shares them as a looping GIF of gifLength seconds.
 * position is the frame the editor was on; the two lists are the frames that hold components and
 * the frames that hold analyses, marked on the seek bar.
 */
class ShareDynamicViewModel(
    val app: Application,
    private val fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    filesUseCase: FilesUseCase,
    private val preferencesService: PreferencesService,
    val analyticsService: AnalyticsLogger,
    position: Int,
    firstItems: List<Int>,
    secondItems: List<Int>,
) : AndroidViewModel(app) {

    val fileRepository: FilesUseCase = filesUseCase

    /**
     * Starts at the editor's frame; ViewModelSetup derives isFrameSelected from it.
     */
    val progress = MutableLiveData(position)
    val loading = MutableLiveData(false)

    /**
     * Component frames get the default tag, and analysis frames get a primary-coloured tag at the
     * bottom. A frame in both lists gets two tags.
     */
    val tagListModels: LiveData<List<TaggingSeekBar.TagModel>> = MutableLiveData(
        firstItems.map { TaggingSeekBar.TagModel(it) } + secondItems.map {
            TaggingSeekBar.TagModel(
                it,
                ContextCompat.getColor(app, R.color.colorPrimary),
                TaggingSeekBar.Position.BOTTOM
            )
        }
    )

    // The host has drawn the frame: the dialog reloads its image.
    val dataSourceReady = SingleLiveEvent<Unit>()
    val refreshImage = SingleLiveEvent<Unit>()

    // The dialog captures the framed image (with the logo) into capturedBitmap.
    val captureImage = SingleLiveEvent<Unit>()
    /**
     * Written by the dialog; toggleCurrentFrame reads it right after posting a capture request.
     */
    var capturedBitmap: Bitmap? = null

    val shareImage = SingleLiveEvent<Unit>()
    val sharedFileEvent = MutableLiveData<File>()
    /**
     * A read-only view of sharedFileEvent for observers.
     */
    val sharedFile: LiveData<File> = sharedFileEvent

    val planConfig = MutableLiveData<PlanConfig>()
    val pickLogo = SingleLiveEvent<Unit>()
    val userLogo = MutableLiveData<Bitmap>()
    val logoVisible = MutableLiveData(true)

    /** The picked frames by position, in video order, with the image captured there. */
    val frames = TreeMap<Int, Bitmap>()
    /**
     * TreeMap changes cannot be observed, so every change to frames must set this value;
     * ViewModelSetup recomputes gifEnabled from it.
     */
    val framesChanged = MutableLiveData(Unit)
    val isFrameSelected = MutableLiveData(false)
    val selectFrameLabel = MutableLiveData<String>()
    /**
     * Starts at 3 seconds.
     */
    val gifLength = MutableLiveData(GIF_LENGTHS.first())
    val gifLengthLabel = MutableLiveData<String>()
    val gifEnabled = MutableLiveData(false)
    val showGifOption = MutableLiveData(true)
    val options = MutableLiveData<List<OptionItem2>>()

    init {
        viewModelScope.launch {
            // The plan is fetched first because its features decide whether the stored logo may be
            // loaded.
            val config = fetchLocalActivePlanUseCase(UseCaseV1.NoParams).planConfigFor()
            planConfig.value = config
            // A stored logo is shown only while its file exists and the plan has custom logos.
            val logoPath = preferencesService.userLogoPath?.takeIf {
                File(it).exists() && config.features.contains(PlanFeature.CUSTOM_LOGO)
            } ?: return@launch
            // A file that cannot be decoded leaves userLogo unset.
            getBitmapFromFileForPreview(app, File(logoPath))?.let { userLogo.value = it }
        }
    }

    /** Adds the frame on screen to the GIF, or takes it out when it is in already. */
    fun toggleCurrentFrame() {
        // With no progress value, nothing changes.
        val position = progress.value ?: return
        // remove both tests and unpicks: a non-null result means the frame was picked and is now
        // dropped.
        if (frames.remove(position) == null) {
            captureImage.postUnit()
            // Stores whatever capturedBitmap holds at this point. With nothing captured yet, the
            // method returns before signalling any change.
            frames[position] = capturedBitmap ?: return
        }
        framesChanged.value = Unit
        // False after a removal and true after an add, so the label follows the pick.
        isFrameSelected.value = frames.containsKey(position)
    }

    /** Steps through the GIF lengths, back to the first after the last. */
    fun nextGifLength() {
        // indexOf gives -1 for an unknown length, and -1 + 1 = 0 selects the first; after 10 the
        // cycle wraps to 3.
        val index = GIF_LENGTHS.indexOf(gifLength.value ?: GIF_LENGTHS.first())
        gifLength.value = GIF_LENGTHS[(index + 1) % GIF_LENGTHS.size]
    }

    /** Writes the picked frames as a GIF that lasts gifLength seconds and shares it. */
    fun shareGif() {
        // With no frames picked, it returns before loading is shown.
        val bitmaps = frames.values.toList().takeIf { it.isNotEmpty() } ?: return
        val seconds = gifLength.value ?: GIF_LENGTHS.first()
        loading.value = true
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                // If no file can be created, the block yields null; loading is cleared and nothing
                // is shared.
                val file = fileRepository.createFileOfType(FileType.GIF) ?: return@withContext null
                // The first frame in position order sets the GIF's size.
                val width = bitmaps.first().width
                val height = bitmaps.first().height
                val encoder = GifEncoder(width, height)
                // One buffer serves every frame, which works because addFrame turns it into
                // palette indices before the next getPixels.
                val pixels = IntArray(width * height)
                bitmaps.forEach { bitmap ->
                    // Frames of another size are scaled to the first one's.
                    val frame = if (bitmap.width == width && bitmap.height == height) bitmap
                    else Bitmap.createScaledBitmap(bitmap, width, height, true)
                    frame.getPixels(pixels, 0, width, 0, 0, width, height)
                    // The length is split evenly over the frames: 5 seconds over 3 frames gives
                    // 1666 ms each, stored as 166 hundredths.
                    encoder.addFrame(pixels, seconds * 1000 / bitmaps.size)
                }
                // use closes the stream even when writing throws.
                file.outputStream().use { encoder.writeTo(it) }
                file
            }
            // Back on the main dispatcher, so setting value directly is allowed.
            loading.value = false
            file?.let { sharedFileEvent.value = it }
        }
    }

    /** A zoom or pan of the image changes what is shared: it is captured again. */
    fun onImageMoved() = captureImage.postUnit()

    fun selectLogo() = pickLogo.postUnit()

    /** Forgets the user's logo and shows the app's. */
    fun resetLogo() {
        viewModelScope.launch {
            // With the path cleared, init will not load a stored logo next time.
            preferencesService.userLogoPath = null
            getBitmapFromDrawable(app, R.drawable.ic_app_new_logo_white)?.let { userLogo.value = it }
        }
    }

    fun toggleLogoVisible() {
        // Null counts as hidden, so it turns to true.
        logoVisible.value = logoVisible.value != true
    }

    /** Keeps a copy of the picked image as the user's logo and shows it. */
    fun setUserLogo(uri: Uri) {
        viewModelScope.launch {
            // A failed copy leaves both the preference and the logo unchanged.
            val file = fileRepository.copyUriToFile(uri, FileType.JPEG) ?: return@launch
            preferencesService.userLogoPath = file.absolutePath
            getBitmapFromFile(app, file)?.let { userLogo.value = it }
        }
    }

    companion object {
        /** The GIF lengths offered, in seconds. */
        val GIF_LENGTHS = listOf(3, 5, 10)
    }
}
