/*
 * Relays the progress and result of a video compression run back to CameraViewModel. Each progress
 * tick replaces the loading text with the message followed by the percentage. Success and failure
 * both dismiss and reset the capture state, and success also posts the output file.
 */
package com.dalletec.camera_feature.viewmodel

import androidx.lifecycle.viewModelScope
import com.abedelazizshe.lightcompressorlibrary.CompressionListener as VideoCompressionListener
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CompressionListener(private val viewModel: CameraViewModel, private val file: File) : VideoCompressionListener {
    /**
     * A cancelled run changes no state.
     */
    override fun onStart() {}
    override fun onSuccess() {
        viewModel.compressedVideoEvent.postEvent(file)
        viewModel.dismissEvent.postUnit()
        viewModel.resetCaptureState()
    }

    override fun onFailure(failureMessage: String) {
        viewModel.postToastResourceFor(R.string.error_generic_error)
        viewModel.dismissEvent.postUnit()
        viewModel.resetCaptureState()
    }

    override fun onProgress(progressPercent: Float) {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            val message = viewModel.getAppString(R.string.camera_video_compression)
            // Formats with one decimal in the default locale: 42.36 becomes "42.4%", or "42,4%"
            // where the comma is the decimal mark.
            val progress = "${String.format("%.1f", progressPercent)}%"
            val fullText = "$message\n$progress"
            viewModel.textState.postEvent(fullText)
        }
    }

    override fun onCancelled() {}
}
