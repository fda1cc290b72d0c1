package com.pelrivik.settings

import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.google.firebase.auth.FirebaseAuth
import com.pelrivik.settings.ui.SettingsActivity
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
        activity.viewModel.accountMessage.postUnitEvent()
        run.idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().single()
        assertNotNull(dialog)

        activity.onConfirm("DELETE_TAG", true)
        run.idle()

        assertNull(auth.currentUser)
        assertNull(users.getCurrentUser())
        assertTrue(activity.isFinishing)
    }
}
