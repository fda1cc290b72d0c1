/*
 * Drives the camera player layout through its bound view model with real files in the cache
 * directory. preview inflates and binds it, a video is reported to the model, and then the left or
 * right button is clicked. One file is 1024 bytes and one is a byte past
 * CompressionConfig.MAX_UNCOMPRESSED_SIZE. The outcome is read from compressedVideoEvent and
 * videoFile.
 */
package app.camera.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import app.camera.video.CompressionConfig
import com.dalletec.business.service.analytics.MainCameraTakeAnotherVideoClickEvent
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.camera_feature.viewmodel.cameraViewModel
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// After a recording: use the video (a large one is compressed first) or record again.
// Under App, with the camera's view model as cameraModule builds it.
@RunWith(RobolectricTestRunner::class)
class VideoTakenPreviewTest {

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app

    private fun preview(): Pair<CameraPlayerBinding, CameraViewModel> {
        val vm = run.cameraViewModel()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val binding = CameraPlayerBinding.inflate(inflater, null, false)
        binding.setViewModel(vm)
        binding.executePendingBindings()
        idle()
        return binding to vm
    }

    private fun idle() = run.idle()

    private fun video(name: String, size: Long) = File(app.cacheDir, name).apply {
        // Writes exactly size bytes of a repeating pattern, so the content comparison later has
        // real data to compare.
        writeBytes(ByteArray(size.toInt()) { (it % 251).toByte() })
    }

    @Test
    fun aSmallVideoGoesOnAsItIs() {
        val (binding, vm) = preview()
        val small = video("small.mp4", 1024)
        vm.onVideoTaken(small)
        idle()

        binding.leftButton.performClick()
        // The event carries a file equal to the one recorded, so the small video is passed on
        // unchanged, and the model no longer holds it.
        assertEquals(small, vm.compressedVideoEvent.value!!.content)
        assertNull(vm.videoFile.value)
    }

    @Test
    fun aLargeVideoIsCompressedFirst() {
        val (binding, vm) = preview()
        // One byte past CompressionConfig.MAX_UNCOMPRESSED_SIZE, so the model has to compress
        // before passing the video on.
        val large = video("large.mp4", CompressionConfig.MAX_UNCOMPRESSED_SIZE + 1)
        vm.onVideoTaken(large)
        idle()

        binding.leftButton.performClick()
        idle()
        // The progress may already follow the text: the copy runs on its own thread.
        assertTrue(vm.textState.value!!.content.startsWith(app.getString(R.string.camera_video_compression)))
        // A real-time deadline of 20 s: the loop alternates sleeping and idling the main looper
        // until the event appears; if it never does, the !! below fails the test.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.compressedVideoEvent.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        // A new MP4 with the video's content; the camera is idle again.
        val result = vm.compressedVideoEvent.value!!.content
        // assertNotEquals compares paths, so the result must be a different file from the source.
        assertNotEquals(large, result)
        assertTrue(result.name.endsWith(".mp4"))
        assertTrue(large.readBytes().contentEquals(result.readBytes()))
        assertNull(vm.videoFile.value)
    }

    @Test
    fun recordAgainDropsTheVideo() {
        val (binding, vm) = preview()
        vm.onVideoTaken(video("take.mp4", 1024))
        idle()

        binding.rightButton.performClick()
        assertNull(vm.videoFile.value)
        // Nothing is passed on when recording again: the event stays null.
        assertNull(vm.compressedVideoEvent.value)
        run.waitFor { MainCameraTakeAnotherVideoClickEvent.INSTANCE.eventName in run.events() }
    }
}
