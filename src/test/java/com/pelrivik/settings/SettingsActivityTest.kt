/*
 * Exercises SettingsActivity with a user signed in through UnderApp. The deletion test raises the
 * confirmation dialog through the view model's event and answers it through onConfirm. The rename
 * test reads and drives the Compose content through its semantics tree, which it reaches from the
 * ViewRootForTest under the activity's content view.
 */
package com.pelrivik.settings

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.google.firebase.auth.FirebaseAuth
import com.pelrivik.settings.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The settings screen under App.
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun confirmingTheAccountDeletionDeletesTheAccountForgetsTheUserAndClosesTheApp() {
        run.signIn("uid-settings", "ana@example.com")
        val auth = run.koin.get<FirebaseAuth>()
        val users = run.koin.get<UserService>()

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Posting accountMessage makes the activity show its InfoDialog; run.idle delivers the
        // event before the dialog is looked up.
        activity.viewModel.accountMessage.postUnitEvent()
        run.idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        assertNotNull(dialog)

        // DELETE_TAG with true is the positive answer to that dialog; afterwards both the Firebase
        // user and the stored user must be gone, and the activity must be finishing.
        activity.onConfirm("DELETE_TAG", true)
        run.idle()

        assertNull(auth.currentUser)
        assertNull(users.getCurrentUser())
        assertTrue(activity.isFinishing)
    }

    /** The Compose nodes that the screen shows. */
    private fun SettingsActivity.nodes(): List<SemanticsNode> {
        val content = requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        // The content view's first child is the Compose host, and its first child exposes the
        // semantics owner. The unmerged tree keeps every node, so the label, the field and the OK
        // button can each be found on their own.
        return walk((content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A Text property may hold several strings, which are joined with ", "; a node without text
     * gives null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun aNewNameIsSavedAndReachesTheCloudWithTheSync() {
        run.signIn("uid-settings", "ana@example.com", name = "Ana Costa")
        // The first syncUser prepares the user's synced record; the last call reads it back to
        // check that the new name arrived.
        run.syncUser("uid-settings")

        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The name row, labelled, with its field (the screen opens it for editing) and its OK.
        fun field() = activity.nodes().singleOrNull { SemanticsActions.SetText in it.config }
        // The name field is the only node that accepts SetText; waiting for it to show Ana Costa
        // means the stored name has loaded into it.
        run.waitFor { field()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Ana Costa" }
        assertTrue(activity.nodes().any { it.text() == "Name" })
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Ana C. Costa"))
        run.idle()
        // Clicking the node whose text is OK confirms the edit; the test then waits for the local
        // user before it checks the synced copy.
        activity.nodes().single { it.text() == "OK" }.config[SemanticsActions.OnClick].action!!.invoke()

        run.waitFor { run.koin.get<UserService>().getCurrentUser()?.name == "Ana C. Costa" }
        assertEquals("Ana C. Costa", run.syncUser("uid-settings").get("name"))
    }
}
