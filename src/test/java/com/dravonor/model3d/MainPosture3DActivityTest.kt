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
import org.robolectric.RobolectricTestRunner

// The postures dialog's "see in 3D" goes through the app's Posture3DPlansNavigation to the 3D
// screen, under App.
@RunWith(RobolectricTestRunner::class)
class MainPosture3DActivityTest {

    @get:Rule
    val run = UnderApp()

    private fun open3D(result: PostureFeatureResult): MainPosture3DActivity {
        run.screen()
        run.koin.get<Posture3DPlansNavigation>().navigateTo(result)
        return run.opened(MainPosture3DActivity::class.java).also { run.idle() }
    }

    @Test
    fun aPostureOpensInThe3DScreenWithItsDotsOverTheSceneAndCloses() {
        val activity = open3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.POSTERIOR_VIEW_V2))

        // The unconfirmed posture gets the labelled body, which calls back to the screen to close.
        assertEquals("LabeledBodyScene", activity.applicationListener.javaClass.simpleName)
        val components = activity.dotMappingView!!.dotMappingData!!.allComponents
        val skeleton = components.single() as CircleComponent
        assertEquals(PostureFeatureId.POSTERIOR_VIEW_V2, skeleton.manager.info.featureId)
        assertFalse(activity.dotMappingView!!.editable)

        activity.findViewById<android.view.View>(R.id.closeBtn)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aConfirmedPostureShowsTheSkeletonAndTheSceneCanCloseTheScreen() {
        val activity = open3D(PostureFeatureResult(postureFeatureId = PostureFeatureId.LEFT_SIDE_VIEW_V2, confirmed = true))
        assertEquals("SkeletonScene", activity.applicationListener.javaClass.simpleName)
        assertFalse(activity.isFinishing)

        // The scene calls from its own thread; the screen finishes on the main looper.
        Thread { activity.onCloseRequested() }.apply { start(); join() }
        run.idle()
        assertTrue(activity.isFinishing)
    }
}
