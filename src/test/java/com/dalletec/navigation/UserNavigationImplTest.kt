/*
 * Checks UserNavigation.navigateNext: with a signed-in user and a current screen it opens
 * PostureMainActivity, passing the given extras along, and finishes the current screen; with no
 * screen open it starts nothing.
 */
package com.dalletec.navigation

import androidx.core.os.bundleOf
import com.dalletec.app.UnderApp
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.home.ui.PostureMainActivity
import navigation.UserNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The launcher's next step opens its screen from whatever screen is current, under App with the
// app's UserNavigation and its routing.
@RunWith(RobolectricTestRunner::class)
class UserNavigationImplTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun theMainStepClosesTheStackAndOpensTheMainScreenWithTheIncomingExtras() {
        // A signed-in user who accepted the terms and gave the permissions goes to the main screen.
        run.signIn("uid-routing", "routing@example.com")
        // The permissions are granted so the routing doesn't stop at the permission screen.
        shadowOf(run.app).grantPermissions(*getRequiredPermissions())
        // Opens the screen that navigateNext starts from and then finishes.
        val activity = run.screen()
        run.koin.get<UserNavigation>().navigateNext(bundleOf("notification" to "n1"))

        val started = run.started(PostureMainActivity::class.java)
        assertEquals("n1", started.getStringExtra("notification"))
        // The current screen is finished, so going back does not return to it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutACurrentScreenNothingIsOpened() {
        run.signIn("uid-routing", "routing@example.com")
        // No run.screen() here, so no activity is current when the step resolves.
        run.koin.get<UserNavigation>().navigateNext(null)
        // The step would be resolved on the IO dispatcher.
        repeat(10) { run.idle(); Thread.sleep(20) }
        // peek leaves the queue as it is; null means no activity was started at all.
        assertNull(shadowOf(run.app).peekNextStartedActivity())
    }
}
