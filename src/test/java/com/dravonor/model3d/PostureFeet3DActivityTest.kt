/*
 * Builds the feet screen the way the app launches it, then makes the scene's callbacks itself and
 * checks the result the screen sets. feetScreen writes a small grey JPEG into the documents
 * directory and registers a result launcher on a host screen. It has Posture3DNavigation start the
 * feet activity for result, then builds a real activity controller from the captured intent. Tests
 * start only once the save button exists and the crop view holds a drawable. They call animateFeet
 * and updateFeet, run the main looper with run.idle, and read the result set on save, close or
 * back.
 */
package com.dravonor.model3d

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.FeetModel3DResult
import app.dialog.PostureModelHolder
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import navigation.Posture3DNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File

// The feet screen opens for a posture's photo from the app's Posture3DNavigation and returns the
// feet angles that its scene reports, under App. The scene runs on the renderer's stand-in and is
// never drawn, so its two callbacks are made here as the scene makes them, from its own thread.
@RunWith(RobolectricTestRunner::class)
class PostureFeet3DActivityTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Returns only the activity; a test that must take the screen through pause, stop and destroy
     * calls feetScreen to keep its controller.
     */
    private fun openFeet() = feetScreen().get()

    private fun feetScreen(): ActivityController<PostureFeet3DActivity> {
        val host = run.screen()
        val files = run.koin.get<FilesUseCase>()
        // The file is written under the name the model's photoFilename gives, because the wait
        // below depends on the crop view showing this photo.
        File(files.getDocumentDirectory(), "back.jpeg").outputStream().use {
            Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val model = PostureModel(
            id = "f1", featureId = PostureFeatureId.POSTERIOR_VIEW_V2, patientId = "p1", containerSize = SizeF(1080f, 1920f),
            photoFilename = "back.jpeg", dateCreated = 1, dateUpdated = 2,
        )
        // The callback is empty: the launcher exists only so the navigation has something to start
        // the activity for result with.
        val launcher = host.activityResultRegistry.register("feet", ActivityResultContracts.StartActivityForResult()) {}
        run.koin.get<Posture3DNavigation>().openPostureFeet3DForResult(PostureModelHolder(model, 0f), launcher)
        // The intent is taken from the host's shadow and checked for its target, so the screen is
        // built with exactly the extras the navigation put in.
        val intent: Intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PostureFeet3DActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PostureFeet3DActivity::class.java, intent).setup()
        // Polls for up to 20 seconds until the layout is inflated and the photo has reached the
        // crop view.
        run.waitFor(20_000) { screen.get().findViewById<View>(R.id.btSave) != null && screen.get().dataBinding.cropImageView.drawable != null }
        return screen
    }

    @Test
    fun theFeetScreenShowsThePhotoAndSavesTheAngleTheSceneReportsForTheSelectedFoot() {
        val activity = openFeet()

        // Both feet are shown: the scene selects the right one and then turns it.
        Thread {
            // Both calls run on one extra thread that is joined, so they finish in this order
            // before the looper runs.
            activity.animateFeet(selectLeft = false, selectRight = true, oneSideOnly = false, angle = -10f)
            activity.updateFeet(left = false, right = true, angle = 7f)
        }.apply { start(); join() }
        // Runs on the main looper whatever the two callbacks posted, so the label and arrows below
        // reflect them.
        run.idle()
        assertEquals(run.app.getString(R.string.label_right_foot), activity.findViewById<TextView>(R.id.tvFeet)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btRightArrow)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btLeftArrow)!!.visibility)

        activity.findViewById<View>(R.id.btSave)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The class loader is set on the extras so the parcelable result can be unmarshalled in
        // the test's class loader.
        val result = shadowOf(activity).resultIntent.apply { setExtrasClassLoader(javaClass.classLoader) }
        // The first value is the left foot and the second the right: left was never updated and
        // stays 0, and right holds the 7 from updateFeet, not the -10 given to animateFeet.
        assertEquals(FeetModel3DResult(0f, 7f), result.getParcelableExtra<FeetModel3DResult>("result"))
    }

    @Test
    fun closingTheFeetScreenReturnsNoAngles() {
        val screen = feetScreen()
        val activity = screen.get()
        // Called here on the main thread; with left true the 3 goes to the first value and the
        // right stays 0, as the assertion below shows.
        activity.updateFeet(left = true, right = false, angle = 3f)
        run.idle()
        assertEquals(FeetModel3DResult(3f, 0f), activity.currentAngles)

        activity.findViewById<View>(R.id.closeBtn)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // The screen goes to its end without waiting for a render thread; back closes it too.
        screen.pause().stop().destroy()
        feetScreen().apply { get().onBackPressed() }.apply { assertTrue(get().isFinishing) }.pause().stop().destroy()
    }
}
