/*
 * Routes an activity result to the camera screen, with id choosing how the untyped result is read.
 * Id 0 treats it as an ActivityResult and, on result code 66, passes that code back and closes the
 * activity. Any other id treats it as an optional picked Uri: in video mode it goes to the view
 * model as a video, otherwise it is copied to a JPEG file and handed on as a taken image.
 */
package com.dalletec.camera_feature.screens

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.domain.model.FileType
import com.dalletec.posture.R

// Handles the activity results of CameraActivity; id selects which result is handled
internal class CameraActivityResultHandler<T>(
    val activity: CameraActivity,
    val id: Int
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (id) {
            0 -> {
                // The cast assumes that id 0 is only paired with a launcher whose result is an
                // ActivityResult; a different type would throw here.
                result as ActivityResult
                if (result.resultCode == 66) {
                    activity.setResult(66)
                    activity.finish()
                }
            }
            else -> {
                // A null Uri means nothing was picked, and it is ignored without any message.
                result as Uri?
                if (result != null) {
                    if (activity.isVideoMode) {
                        activity.viewModel.onVideoPicked(result)
                    } else {
                        // A null file from the copy is reported with a generic error toast
                        // instead.
                        activity.viewModel.filesUseCase.copyUriToFile(
                            result,
                            FileType.JPEG
                        )?.let { file ->
                            activity.viewModel.onImageTaken(file)
                        } ?: run {
                            activity.viewModel.postToastResource(R.string.error_generic_error)
                        }
                    }
                }
            }
        }
    }
}
