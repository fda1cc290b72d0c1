/*
 * Hosts a CameraX preview that the activity drives through CameraScreenListener callbacks.
 * startCamera builds either a Recorder-backed video use case or an image capture use case, plus a
 * back-lens selector and a frame analysis use case that feeds frames to the view model. It leaves
 * binding to BindCameraTask until the camera provider is ready. The capture callbacks then use
 * whichever use case startCamera created: still images are written to a file and reported to the
 * activity's ExportResultListener, while recordings go to the external video MediaStore and are
 * tracked in activeRecording until finalized.
 */
package com.dalletec.camera_feature.screens

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer

import com.google.common.util.concurrent.ListenableFuture
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppFragment
import app.camera.databinding.CameraPreviewBinding

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.util.concurrent.Executors

class CameraXFragment : AppFragment(), CameraScreenListener {

    private val filesUseCase: FilesUseCase by inject()
    override val viewModel: CameraXViewModel by viewModel()
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var imageCapture: ImageCapture? = null
    val imagePreview: Preview by lazy {
        Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(Surface.ROTATION_0)
            .build()
    }
    private val mainThreadExecutor by lazy { ContextCompat.getMainExecutor(requireContext()) }
    private lateinit var videoCapture : VideoCapture<Recorder>
    /**
     * Clearing the handle on Finalize means a later onCaptureStarted does nothing instead of
     * stopping a recording that has already ended.
     */
    val recordEventListener = Consumer<VideoRecordEvent> { event ->
        if (event is VideoRecordEvent.Finalize) {
            activeRecording = null
        }
    }
    var cameraProvider: ProcessCameraProvider? = null
    private var activeRecording : Recording? = null

    inner class FrameAnalyzer : ImageAnalysis.Analyzer {
        override fun analyze(imageProxy: ImageProxy) {
            // Only frames that carry a backing image are passed on; proxies without one are
            // skipped.
            imageProxy.image?.let { viewModel.processFrame(imageProxy) }
        }
    }

    override fun onCaptureStarted() {
        // Does nothing when no recording is active, because of the safe call.
        activeRecording?.stop()
    }

    override fun onRecordingStopped() {
        viewModel.dotMappingData.value = null
        // post defers the toggle task until after the view's current UI-thread pass; requireView
        // throws if the view is already destroyed.
        requireView().findViewById<PreviewView>(R.id.previewView)!!.post(CameraXToggleTask(this@CameraXFragment, 1))
    }

    override fun onCameraClosed() {
        requireView().findViewById<PreviewView>(R.id.previewView)!!.post(CameraXToggleTask(this@CameraXFragment, 0))
    }

    override fun setCountdown(flashMode: Int) {
        // Has no effect in video mode, where imageCapture is never assigned.
        imageCapture?.flashMode = flashMode
    }

    override fun setFlashEnabled(enabled: Boolean) {
        viewModel.isPoseTrackingEnabled = enabled
    }

    override fun startCamera(videoMode: Boolean) {
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // Exactly one capture use case is chosen per call, and it is handed to BindCameraTask
        // along with the analysis use case.
        val useCase : UseCase

        if (videoMode) {
            val recorder = Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD))
                .build()
            // Assigns the lateinit field that onPhotoSaved later relies on; calling onPhotoSaved
            // before a video-mode start throws UninitializedPropertyAccessException.
            videoCapture = VideoCapture.withOutput(recorder)
            useCase = videoCapture
        } else {
            val imageCaptureBuilder = ImageCapture.Builder()
            imageCaptureBuilder.mutableConfig.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 1)
            val ic = imageCaptureBuilder.build()
            imageCapture = ic
            useCase = imageCapture!!
        }

        // Unbinds the use cases of an earlier session so the new set can be bound; this does
        // nothing while cameraProvider is null.
        cameraProvider?.unbindAll()

        // Despite its name, this is a CameraSelector that restricts binding to a back-facing lens.
        val resolutionSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val imageAnalyzerBuilder = ImageAnalysis.Builder()
            .build()
        // Each call creates its own single-thread executor, so frames are analyzed one at a time,
        // in order.
        val imageAnalyzerExecutor = Executors.newFixedThreadPool(1)
        val imageAnalyzer = FrameAnalyzer()
        imageAnalyzerBuilder.setAnalyzer(imageAnalyzerExecutor, imageAnalyzer)
        // The listener runs on the main thread once the provider future completes, so binding
        // never happens before the provider exists.
        cameraProviderFuture.addListener(
            BindCameraTask(
                this@CameraXFragment,
                videoMode,
                resolutionSelector,
                useCase,
                imageAnalyzerBuilder
            ),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val inflate = CameraPreviewBinding.inflate(layoutInflater)
        // Tying the binding to the view lifecycle lets LiveData-backed bindings stop updating once
        // the view is destroyed.
        inflate.lifecycleOwner = viewLifecycleOwner
        inflate.setViewModel(viewModel)
        return inflate.previewContainer
    }

    override fun setGridVisible(visible: Boolean) {
        viewModel.isGuidanceEnabled = visible
    }

    override fun onVideoSaved(file: File) {
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // Callbacks run on a fresh background thread, not the main thread; if imageCapture is
        // null, no callback fires at all.
        imageCapture?.takePicture(outputOptions, Executors.newSingleThreadExecutor(), object :
            ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                viewModel.isGuidanceEnabled = true
                listener?.onImageExported(file)
            }

            override fun onError(exception: ImageCaptureException) {
                listener?.onError(exception)
            }
        })
    }

    @SuppressLint("MissingPermission")
    override fun onPhotoSaved(file: File) {
        // The cache directory's name becomes the MediaStore display name of the recording.
        val name = filesUseCase.getCacheDirectory().getName()

        val contentV = ContentValues()
        contentV.put("_display_name", name)

        val contentR = requireActivity().contentResolver
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        val mediaStoreOut = MediaStoreOutputOptions.Builder(contentR, uri)
            .setContentValues(contentV)
            .build()

        // withAudioEnabled needs the record-audio permission to be granted at runtime, which is
        // why the lint check is suppressed above.
        activeRecording = videoCapture.output
            .prepareRecording(requireActivity(), mediaStoreOut)
            .withAudioEnabled()
            .start(mainThreadExecutor, recordEventListener)
    }

    private var listener: ExportResultListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host activity does not implement ExportResultListener, and then
        // export results are silently dropped.
        listener = activity as? ExportResultListener
    }
}
