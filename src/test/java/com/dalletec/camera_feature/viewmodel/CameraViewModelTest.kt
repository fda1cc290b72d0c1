/*
 * Tests CameraViewModel from run.cameraViewModel() against App's preferences, analytics and media
 * shadows. Capture depends on showAlignHint. While it is unset, a click gives a hint and one
 * vibration. Once it is set, a click starts one JPEG capture, and the next capture starts only
 * after onImageTaken. Recording reaches its end at the free plan's 30 s through captureEnabled. A
 * picked video is copied before it is read. The grid toggle shows or clears the saved GridConfig
 * and logs analytics events.
 */
package com.dalletec.camera_feature.viewmodel

import android.net.Uri
import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.analytics.MainCameraGridClickEvent
import com.dalletec.domain.posture.GridColor
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

// The camera's view model under App.
@RunWith(RobolectricTestRunner::class)
class CameraViewModelTest {

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app

    private fun viewModel(): CameraViewModel = run.cameraViewModel()

    @Test
    fun aPhotoIsTakenOnlyWhenThePhoneIsUpright() {
        val vm = viewModel()

        // Tilted: a hint instead of a photo, and one vibration for repeated clicks.
        vm.onCaptureClick()
        assertEquals(app.getString(R.string.camera_align_dot_center), vm.alignHintMessage.value!!.content)
        // Kept for an identity check: the same event object afterwards means the second click did
        // not vibrate again.
        val vibration = vm.alignHintVibrationEvent.value
        vm.onCaptureClick()
        assertSame(vibration, vm.alignHintVibrationEvent.value)
        assertNull(vm.videoRecordStartEvent.value)

        // Upright: the capture starts into a new JPEG file; a second click waits for the photo.
        vm.showAlignHint.value = true
        vm.onCaptureClick()
        val capture = vm.videoRecordStartEvent.value!!
        assertTrue(capture.content.name.endsWith(".jpeg"))
        vm.onCaptureClick()
        // The same event object means the click made while the photo is pending starts no second
        // capture.
        assertSame(capture, vm.videoRecordStartEvent.value)

        val photo = File(app.cacheDir, "taken.jpg")
        vm.onImageTaken(photo)
        // The effects of onImageTaken show up only after the rule's idle.
        run.idle()
        assertEquals(photo, vm.capturedImageFile.value)
        assertEquals(true, vm.showImagePreview.value)
        vm.onCaptureClick()
        // Once the photo has arrived, a click starts a fresh capture.
        assertNotSame(capture, vm.videoRecordStartEvent.value)
    }

    @Test
    fun aRecordingReachesItsEndAtThePlansVideoLimit() {
        val vm = viewModel()
        assertEquals(PlanType.FREE, vm.planType.value)
        var limitReached = 0
        // Counts every emission from here on, and it must stay at zero below 30 s.
        vm.captureEnabled.observeForever { limitReached++ }
        // Observed so that the derived timer text is kept up to date.
        vm.recordTimeText.observeForever { }

        // The free plan allows 30 seconds; the timer shows the limit beside the elapsed time.
        vm.recordElapsedSeconds.value = 29L
        assertEquals(0, limitReached)
        // 29 s elapsed and the 30 s cap, each as minutes:seconds.
        assertEquals("0:29/0:30", vm.recordTimeText.value.toString())
        vm.recordElapsedSeconds.value = 30L
        // Reaching 30 s makes captureEnabled emit exactly once.
        assertEquals(1, limitReached)
    }

    @Test
    fun aPickedVideoThatCantBeReadEndsInTheGenericError() {
        val vm = viewModel()
        val picked = File(app.cacheDir, "picked.mp4").apply { writeBytes(ByteArray(64)) }
        vm.onVideoPicked(Uri.fromFile(picked))
        // The picked file is copied at once; its copy is what the player can't read.
        val copy = app.cacheDir.listFiles()!!.single { it.name.endsWith(".mp4") && it != picked }
        // The failure is registered for the copy's path, so reading the copy's metadata throws.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(copy.absolutePath), IllegalArgumentException())

        // Polls until the toast event is set, because the read finishes later.
        run.waitFor { vm.toastEvent.value != null }
        assertEquals(app.getString(R.string.error_generic_error), vm.toastEvent.value!!.first)
        // No video is kept after the failed read.
        assertNull(vm.videoFile.value)
    }

    @Test
    fun theGridToggleShowsTheSavedGrid() {
        // Saved before the view model is built, so it is the config the toggle should show.
        val saved = GridConfig(numberOfLines = 12, strokeSize = 2, color = GridColor.values().last())
        run.koin.get<PreferencesService>().saveGridConfig(saved)
        val vm = viewModel()

        vm.isGridEnabled.value = true
        assertEquals(saved, vm.gridConfig.value)
        vm.isGridEnabled.value = false
        assertNull(vm.gridConfig.value)
        // Two toggles, so at least two grid click events must reach analytics.
        run.waitFor { run.events().count { it == MainCameraGridClickEvent.INSTANCE.eventName } >= 2 }
    }
}
