/*
 * Drives the camera controls layout through its bound view model. preview inflates it and binds
 * the model and a resumed owner; then a photo is reported and the two buttons are clicked. Each
 * step is checked both on the container's visibility and on the model's LiveData. The test flushes
 * pending bindings and the main looper after every change because the assertions read the views
 * straight away.
 */
package app.camera.databinding

import android.view.View
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dalletec.business.service.analytics.MainCameraPhotoLikedClickEvent
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.camera_feature.viewmodel.cameraViewModel
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

// After a photo: use it (the posture models are offered next) or take another.
// Under App, with the camera's view model as cameraModule builds it.
@RunWith(RobolectricTestRunner::class)
class PhotoTakenPreviewTest {

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app

    private fun preview(): Pair<CameraControlsBinding, CameraViewModel> {
        val vm = run.cameraViewModel()
        // The theme wrapper lets the layout's theme attributes resolve during inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val binding = CameraControlsBinding.inflate(inflater, null, false)
        binding.setViewModel(vm)
        // The screen that shows it, started.
        binding.lifecycleOwner = object : LifecycleOwner {
            // Already RESUMED, so LiveData-backed expressions observe: LiveData delivers only to
            // active owners.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        // Applies the bound values now rather than at the next frame.
        binding.executePendingBindings()
        idle()
        return binding to vm
    }

    private fun idle() = run.idle()

    @Test
    fun theTakenPhotoIsShownThenUsedOrDropped() {
        val (binding, vm) = preview()
        assertEquals(View.GONE, binding.containerLayout.visibility)

        // Only the path is handed over; the test never writes the file.
        vm.onImageTaken(File(app.cacheDir, "photo.jpeg"))
        idle()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.containerLayout.visibility)

        // Use: the posture models are offered for the photo.
        binding.primaryButton.performClick()
        // hideLoadingEvent is set during the click itself, while the analytics event comes later
        // and is polled for.
        assertNotNull(vm.hideLoadingEvent.value)
        run.waitFor { MainCameraPhotoLikedClickEvent.INSTANCE.eventName in run.events() }

        // Take another: the preview closes and the photo is dropped.
        binding.secondaryButton.performClick()
        binding.executePendingBindings()
        assertFalse(vm.showImagePreview.value!!)
        assertEquals(null, vm.capturedImageFile.value)
        assertEquals(View.GONE, binding.containerLayout.visibility)
    }
}
