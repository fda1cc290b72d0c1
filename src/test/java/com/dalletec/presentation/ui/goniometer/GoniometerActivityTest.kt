/*
 * Clicks the goniometer's two buttons on a launched activity and checks its view model and the
 * analytics event names collected by the UnderApp rule. The first button takes currentAngle as the
 * offset, flags it and shows it in the status text. The second returns the angle to 0, clears the
 * flag and empties the text. Events are awaited by count, and their names must follow the
 * set-then-reset click order.
 */
package com.dalletec.presentation.ui.goniometer

import android.view.View
import com.dalletec.app.UnderApp
import com.dalletec.business.service.analytics.GoniometerResetOffsetClickEvent
import com.dalletec.business.service.analytics.GoniometerSetOffsetClickEvent
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The goniometer screen under App; its clicks go to the app's analytics service.
@RunWith(RobolectricTestRunner::class)
class GoniometerActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun setOffsetStoresTheCurrentAngleAndResetClearsIt() {
        val activity = Robolectric.buildActivity(GoniometerActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        // 12.5 is the angle the first button should capture. Only "12" is searched for in the
        // status text, so the check does not depend on how decimals are formatted.
        viewModel.currentAngle = 12.5f

        activity.findViewById<View>(R.id.firstButton)!!.performClick()
        run.idle()
        assertEquals(12.5f, viewModel.angleLiveData.value)
        assertEquals(true, viewModel.isFlagged.value)
        assertTrue(viewModel.statusText.value!!.contains("12"))
        run.waitFor { run.events().isNotEmpty() }

        activity.findViewById<View>(R.id.secondButton)!!.performClick()
        run.idle()
        assertEquals(0f, viewModel.angleLiveData.value)
        assertEquals(false, viewModel.isFlagged.value)
        assertEquals("", viewModel.statusText.value)
        run.waitFor { run.events().size == 2 }
        assertEquals(listOf(GoniometerSetOffsetClickEvent, GoniometerResetOffsetClickEvent).map { it.eventName }, run.events())
    }
}
