package com.dalletec.camera_feature.screens

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.posture.R

// Binds the preview and use case; if binding with image analysis fails, binds again without it.
class BindCameraTask(
    val fragment: CameraXFragment,
    val skipAnalysis: Boolean,
    val cameraSelector: CameraSelector,
    val useCase: UseCase,
    val imageAnalysis: ImageAnalysis
) : Runnable {

    override fun run() {
        with(fragment) {
            // get() blocks until the provider future completes.
            cameraProvider = cameraProviderFuture.get()

            val camera = if (skipAnalysis) {
                cameraProvider!!.bindToLifecycle(fragment, cameraSelector, useCase, imagePreview)
            } else {
                try {
                    // If binding with analysis throws, the exception goes to
                    // AppHelpers.loggingError and the preview is bound again without analysis; an
                    // exception from that retry propagates.
                    cameraProvider!!.bindToLifecycle(fragment, cameraSelector, useCase, imagePreview, imageAnalysis)
                } catch (exception: Exception) {
                    AppHelpers.loggingError(exception, this)
                    cameraProvider!!.bindToLifecycle(fragment, cameraSelector, useCase, imagePreview)
                }
            }

            val cameraControl = camera.cameraControl

            // The surface provider is attached only after a binding succeeds.
            imagePreview.setSurfaceProvider(
                fragment.requireView().findViewById<PreviewView>(R.id.previewView)!!.surfaceProvider
            )
        }
    }
}
