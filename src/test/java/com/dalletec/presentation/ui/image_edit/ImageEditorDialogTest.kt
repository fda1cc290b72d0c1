/*
 * Opens ImageEditorDialog on a plain AppCompatActivity without the UnderApp rule, so the test
 * initializes WorkManager itself and stops Koin afterwards. It writes a 200 by 200 grey JPEG to
 * the cache, shows the dialog at zoom 2 for that photo, waits for the image to load, drags the
 * ZoomableView and presses save. The listener must receive one ZoomConfig, tagged with the id
 * given to newInstance, that keeps the zoom but has a changed translation. The dialog must then be
 * going away.
 */
package com.dalletec.presentation.ui.image_edit

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.ZoomableView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The zoom and crop of a result's photo under App: the dialog that newInstance builds shows the
 * photo at its zoom, a drag moves the crop and save hands the new zoom to the listener.
 */
@RunWith(RobolectricTestRunner::class)
class ImageEditorDialogTest {

    /**
     * Stops any Koin context left running after the test, so a later test's start does not meet
     * one already running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun draggingTheZoomedPhotoAndSavingHandsTheNewCropToTheListener() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager may be initialized only once per process, so initialization is skipped when
        // an earlier test already did it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val photo = File(app.cacheDir, "frame.jpeg").apply {
            outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val start = ZoomConfig(zoomPercentage = 2f, containerSizeF = SizeF(200f, 200f))
        val dialog = ImageEditorDialog.newInstance(photo, start, "frame-5")
        val reported = mutableListOf<Pair<ZoomConfig, String?>>()
        dialog.zoomListener = object : ImageEditorDialog.OnZoomConfigListener {
            override fun onZoomConfigChanged(zoomConfig: ZoomConfig, id: String?) {
                reported += zoomConfig to id
            }
        }
        dialog.show(host.supportFragmentManager, "ImageEditorDialog")
        // Advances the main looper 200 ms so the dialog's fragment transaction and layout run
        // before its view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val view = dialog.requireView()
        val zoom = view.requireViewById<ZoomableView>(R.id.zoomableView)
        assertEquals(2f, zoom.scaleFactor)
        // Loading is polled in 50 ms looper steps for up to 10 s of wall time, failing with a
        // message instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (view.requireViewById<ImageView>(R.id.image).drawable == null) {
            check(System.currentTimeMillis() < end) { "the photo did not load" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        // A finger drags the photo inside its frame.
        val time = SystemClock.uptimeMillis()
        // The pointer goes down at the centre, (100, 100), and its first move stays there. It then
        // moves 20 px up and left to (80, 80), so only the second move carries any displacement.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_MOVE to -20f, MotionEvent.ACTION_UP to -20f)
            .forEach { (action, dx) ->
                val event = MotionEvent.obtain(time, time, action, 100f + dx, 100f + dx, 0)
                zoom.dispatchTouchEvent(event)
                event.recycle()
            }
        view.requireViewById<View>(R.id.btSave).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val (config, id) = reported.single()
        assertEquals("frame-5", id)
        assertEquals(2f, config.zoomPercentage)
        // Only inequality is checked, since the exact translation depends on how the view scales
        // the 20 px drag at zoom 2.
        assertNotEquals(start.translation, config.translation)
        // After save, the dialog is either being removed or already detached, depending on how far
        // the transaction got within 100 ms.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
