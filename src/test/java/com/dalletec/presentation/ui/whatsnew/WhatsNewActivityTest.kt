/*
 * Walks the what's-new pager by clicking its next button and checks each page's text and content
 * view. The close on the seventh page is the only step that writes the seen flag and starts
 * another screen. Before that click the flag still reads true and no activity has been started.
 */
package com.dalletec.presentation.ui.whatsnew

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The what's-new screen under App, with appModule's view model; closing routes on with the app's
// UserNavigation (nobody is signed in: to the login).
@RunWith(RobolectricTestRunner::class)
class WhatsNewActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun theSevenPagesEndInClosingWhichMarksTheNewsSeenAndRoutesOn() {
        val prefs = run.koin.get<PreferencesService>()
        val activity = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        val page = activity.requireViewById<FrameLayout>(R.id.flPage)
        val text = activity.requireViewById<TextView>(R.id.tvDescription)
        val next = activity.requireViewById<Button>(R.id.btNext)
        // Idles after each click so that the page change has been applied before the views are
        // read.
        fun click() { next.performClick(); run.idle() }

        // The first page inflates a layout, the next ones show a drawable.
        assertEquals(activity.getString(R.string.whats_new_first_page), text.text)
        // The first page's content is not an ImageView, unlike the pages after it.
        assertFalse(page.getChildAt(0) is ImageView)
        click()
        assertEquals(activity.getString(R.string.whats_new_second_page), text.text)
        // The drawable's source is read through its Robolectric shadow, which records the resource
        // id it was created from.
        assertEquals(
            R.drawable.onboarding_section1,
            shadowOf((page.getChildAt(0) as ImageView).drawable).createdFromResId
        )

        // Five more clicks move from page two to page seven, where the button turns into the close
        // action.
        repeat(5) { click() }
        assertEquals(activity.getString(R.string.whats_new_seventh_page), text.text)
        assertEquals(activity.getString(R.string.whats_new_close), next.text)
        assertTrue(prefs.shouldShowWhatsNew())
        // Nothing has been started yet, so routing happens only on the close click.
        assertNull(shadowOf(run.app).peekNextStartedActivity())

        // Closing clears shouldShowWhatsNew and, with nobody signed in, opens the login screen.
        click()
        assertFalse(prefs.shouldShowWhatsNew())
        run.started(LoginRegisterActivity::class.java)
    }
}
