/*
 * Runs CameraActivity end to end under App. Before each test a back-facing camera "0" is added to
 * Robolectric's CameraManager, ahead of any screen. The single test opens the screen through
 * CameraNavigation, waits for the plan, toggles the grid and imports photos through the gallery
 * result. It then checks that only result 66 from the posture editor finishes the screen. After
 * the test the main looper is turned until CameraX's provider future settles.
 */
package com.dalletec.camera_feature.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import java.io.File
import navigation.CameraNavigation
import org.robolectric.shadows.ShadowToast
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.shadows.ShadowCameraCharacteristics
import android.os.Looper
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import com.dalletec.app.UnderApp
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The camera screen under App, on the phone's back camera that the host lacks (a camera of
// Robolectric's camera service, driven by CameraX's Camera2 implementation, which App configures).
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app

    @Before
    fun addCamera() {
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // The only camera registered, facing back, so a lookup of the back camera finds it.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
    }

    @After
    fun stop() {
        // CameraX's start ends (failing: the fake camera has no stream configurations) only as the
        // main looper runs on; it ends here, or its dropped future fails the screen of a later test.
        // The bind task that the failure posts throws, as it would on a phone without a camera.
        val provider = ProcessCameraProvider.getInstance(app)
        val end = System.currentTimeMillis() + 15000
        // Up to 15 s in 100 ms steps, and runCatching absorbs the exception that the failing bind
        // task throws on the looper, so polling continues.
        while (!provider.isDone && System.currentTimeMillis() < end) {
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        // One last idle runs whatever was posted as the future finished.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
    }

    // The plan is read on the IO dispatcher.
    private fun settle(done: () -> Boolean) {
        // A 5 s ceiling, and the do-while idles at least once, so settle { false } simply runs the
        // looper for the full 5 s.
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    // The home screen's way in: CameraNavigation starts the camera for a result.
    private fun openCamera(): CameraActivity {
        val host = run.screen()
        // The empty callback is enough, because the test reads the started intent rather than a
        // result.
        val launcher = host.activityResultRegistry.register("camera", ActivityResultContracts.StartActivityForResult()) {}
        run.koin.get<CameraNavigation>().openCameraForResult(launcher)
        // Robolectric records the intent instead of starting the screen, and the camera is then
        // built from that same intent, with the extras that navigation set.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, intent.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // Waits until planType holds a value, within settle's 5 s.
        settle { camera.getViewModel<CameraViewModel>().planType.value != null }
        return camera
    }

    // The import button opens the gallery for a photo, which answers with the given file.
    private fun importPhoto(camera: CameraActivity, photo: File) {
        camera.requireViewById<ImageButton>(R.id.importBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // The answer goes straight to the activity as a file Uri, whether or not that file exists.
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // There is nothing to wait on, so this turns the looper for the full 5 s while the photo
        // is read.
        settle { false }
    }

    // The model picked in the posture models dialog opens the photo in the posture editor.
    private fun openEditor(camera: CameraActivity): Intent {
        // Called directly, as the dialog's selection would call it.
        camera.onFeatureSelected(PostureFeatureId.LEFT_SIDE_VIEW)
        shadowOf(Looper.getMainLooper()).idle()
        val editor = shadowOf(camera).nextStartedActivityForResult.intent
        assertEquals(PostureEditorActivity::class.java.name, editor.component!!.className)
        return editor
    }

    private fun jpeg(): File = File(app.cacheDir, "picked.jpg").apply {
        // A 4x4 JPEG at quality 90; every call rewrites the same file, so jpeg().length() below
        // gives the size of the imported photo.
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun LateralGroupOptionsView.button(index: Int) =
        getChildAt(index).requireViewById<ImageButton>(R.id.actionButton)

    // One test: CameraX starts its (never finishing) initialisation once per process, and a later
    // test's screen would get that first start's future, failed once its thread is gone.
    @Test
    fun theCameraOpensWithItsOptionsImportsAPhotoAndClosesWithTheEditorsResult() {
        val camera = openCamera()
        val viewModel = camera.getViewModel<CameraViewModel>()

        // The analysis options turn the grid on.
        val measure = camera.requireViewById<LateralGroupOptionsView>(R.id.measureGroupOptions)
        val analysis = camera.requireViewById<LateralGroupOptionsView>(R.id.analysisGroupOptions)
        // One measure option and two analysis options; the first analysis button switches the
        // grid.
        assertEquals(1, measure.childCount)
        assertEquals(2, analysis.childCount)
        assertFalse(viewModel.isGridEnabled.value!!)
        analysis.button(0).performClick()
        assertTrue(viewModel.isGridEnabled.value!!)
        assertFalse(viewModel.isVerticalLineEnabled.value!!)

        // A photo that can't be read gives the generic error; a readable one is shown for use.
        importPhoto(camera, File(app.cacheDir, "missing.jpg"))
        assertFalse(viewModel.showImagePreview.value!!)
        assertEquals(app.getString(R.string.error_generic_error), ShadowToast.getTextOfLatestToast())
        importPhoto(camera, jpeg())
        assertTrue(viewModel.showImagePreview.value!!)
        // The matching length shows that the captured file holds the picked photo's bytes.
        assertEquals(jpeg().length(), viewModel.capturedImageFile.value!!.length())

        // Only the editor's result 66 closes the camera, with that result.
        shadowOf(camera).receiveResult(openEditor(camera), Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(camera.isFinishing)
        // A fresh import precedes the second editor run, which answers 66.
        importPhoto(camera, jpeg())
        shadowOf(camera).receiveResult(openEditor(camera), 66, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(camera.isFinishing)
        // The camera returns the editor's code as its own result.
        assertEquals(66, shadowOf(camera).resultCode)
    }
}
