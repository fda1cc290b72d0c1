/*
 * Shows InfoDialog in a FragmentActivity host that implements its Listener and checks the title,
 * description, hidden optional parts and cancelability. Each button click must reach the host with
 * the tag passed to newInstance.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A host that answers the dialog, as the screens that show it do.
class InfoDialogHost : FragmentActivity(), InfoDialog.Listener {
    /**
     * Records clicks in order, each prefixed by which button fired, so one list shows both order
     * and tag.
     */
    val clicks = mutableListOf<String>()
    override fun onPositiveClick(tag: String) { clicks += "positive:$tag" }
    override fun onNegativeClick(tag: String) { clicks += "negative:$tag" }
}

@RunWith(RobolectricTestRunner::class)
class InfoDialogTest {

    @get:Rule
    val run = UnderApp()

    private fun show(isCancellable: Boolean): Pair<InfoDialogHost, InfoDialog> {
        val host = Robolectric.buildActivity(InfoDialogHost::class.java).setup().get()
        val dialog = InfoDialog.newInstance(
            title = "Log out",
            description = "Do you want to log out?",
            positiveBtn = "Yes",
            negativeBtn = "No",
            tag = "LOGOUT_TAG",
            isCancellable = isCancellable
        )
        // "info" is only the fragment manager's tag; the listener receives the tag given to
        // newInstance.
        dialog.show(host.supportFragmentManager, "info")
        // Idling commits the show transaction; without it requireView would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return host to dialog
    }

    @Test
    fun showsItsTextsAndReportsEachButtonWithItsTag() {
        val (host, dialog) = show(isCancellable = false)
        val view = dialog.requireView()
        assertEquals("Log out", view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("Do you want to log out?", view.requireViewById<TextView>(R.id.description).text.toString())
        // No checkbox or image options were passed, so both stay hidden.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.cbDoNotShowAgain).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.image).visibility)
        assertFalse(dialog.isCancelable)

        view.requireViewById<Button>(R.id.positiveBtn).performClick()
        view.requireViewById<Button>(R.id.negativeBtn).performClick()
        // Both buttons report, in click order, the LOGOUT_TAG from newInstance.
        assertEquals(listOf("positive:LOGOUT_TAG", "negative:LOGOUT_TAG"), host.clicks)
    }

    @Test
    fun cancellableOnlyWhenAsked() {
        assertTrue(show(isCancellable = true).second.isCancelable)
    }
}
