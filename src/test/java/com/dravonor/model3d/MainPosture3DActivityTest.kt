/*
 * Opens the 3D screen the way the postures dialog does, through Posture3DPlansNavigation with a
 * PostureFeatureResult. screen3D then builds the activity from the intent the navigation started
 * and idles. The confirmed flag selects the scene: a labelled body for unconfirmed postures and
 * the skeleton for confirmed ones. Both tests end with the activity finishing, once from its close
 * button and once from a call made on another thread.
 */
package com.dravonor.model3d

import app.dialog.PostureFeatureResult
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.component.model3d.CircleComponent
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import navigation.Posture3DPlansNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import app.posture.scene.GdxScene

// The postures dialog's "see in 3D" goes through the app's Posture3DPlansNavigation to the 3D
// screen, under App.
@RunWith(RobolectricTestRunner::class)
class MainPosture3DActivityTest {

    @get:Rule
    val run = UnderApp()

    /**
     * The activity is built from the intent the navigation actually started, so it receives the
     * same extras the app would pass.
     */
    private fun screen3D(result: PostureFeatureResult): ActivityController<MainPosture3DActivity> {
        run.screen()
        run.koin.get<Posture3DPlansNavigation>().navigateTo(result)
        return Robolectric.buildActivity(MainPosture3DActivity::class.java, run.started(MainPosture3DActivity::class.java)).setup().also { run.idle() }
    }

    /**
     * For tests that need only the activity and not its lifecycle controller.
     */
    private fun open3D(result: PostureFeatureResult) = screen3D(result).get()

    @Test
    fun aPostureOpensInThe3DScreenWithItsDotsOverTheSceneAndCloses() {
        val screen = screen3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.POSTERIOR_VIEW_V2))
        val activity = screen.get()

        // The unconfirmed posture gets the labelled body, which calls back to the screen to close.
        assertEquals("LabeledBodyScene", activity.applicationListener.javaClass.simpleName)
        // An unconfirmed posture maps to a single CircleComponent for its feature id, shown
        // read-only.
        val components = activity.dotMappingView!!.dotMappingData!!.allComponents
        val skeleton = components.single() as CircleComponent
        assertEquals(PostureFeatureId.POSTERIOR_VIEW_V2, skeleton.manager.info.featureId)
        assertFalse(activity.dotMappingView!!.editable)

        // The body model is in the scene.
        assertTrue((activity.applicationListener as GdxScene).scenes.single().getNode("male") != null)

        // The close button finishes the activity at once.
        activity.findViewById<android.view.View>(R.id.closeBtn)!!.performClick()
        assertTrue(activity.isFinishing)
        // The screen goes to its end without waiting for a render thread.
        screen.pause().stop().destroy()
    }

    @Test
    fun aConfirmedPostureShowsTheSkeletonAndTheSceneCanCloseTheScreen() {
        // A confirmed posture selects the skeleton scene instead of the labelled body.
        val activity = open3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.LEFT_SIDE_VIEW_V2, confirmed = true))
        assertEquals("SkeletonScene", activity.applicationListener.javaClass.simpleName)
        assertFalse(activity.isFinishing)

        // The scene calls from its own thread; the screen finishes on the main looper.
        Thread { activity.onCloseRequested() }.apply { start(); join() }
        run.idle()
        assertTrue(activity.isFinishing)
    }
}
