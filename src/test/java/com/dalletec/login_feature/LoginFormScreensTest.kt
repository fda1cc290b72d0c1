/*
 * Checks that the login and register forms of LoginRegisterActivity refuse bad input: the refusal
 * is read from the field's error text, and the session and the server's users list are checked to
 * stay unchanged. The activity is built directly rather than through the launcher, with UnderApp
 * providing the app, Koin and the idle helper.
 */
package com.dalletec.login_feature

import android.view.View
import android.widget.EditText
import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.posture.R
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The login screen under App: what its forms refuse is shown on their fields and nothing reaches
// the server (AccountFlowsTest follows the accepted input).
@RunWith(RobolectricTestRunner::class)
class LoginFormScreensTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Built lazily on first use, after the UnderApp rule has set up the app for the test.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get() }

    private fun input(fieldId: Int): EditText = activity.requireViewById<View>(fieldId).let {
        it as? EditText ?: it.requireViewById(R.id.contentInput)
    }

    private fun type(fieldId: Int, text: String) = input(fieldId).setText(text)

    /**
     * The error text of the field's EditText, or null when it shows none.
     */
    private fun fieldError(fieldId: Int) = input(fieldId).error?.toString()

    private fun tap(buttonId: Int) =
        activity.requireViewById<View>(buttonId).requireViewById<View>(R.id.mbButton).performClick()

    private fun accountExists(email: String) =
        LocalServer.data.getAsJsonArray("users").any { it.asJsonObject["email"].asString == email }

    @Test
    fun aShortPasswordAndAnInvalidEmailAreShownOnTheirFieldsAndNothingIsSent() {
        type(R.id.emailEditText, "ana@example.com")
        type(R.id.passwordEditText, "123")
        tap(R.id.loginBtn)
        // Idled so that work posted by the click has run before the error is read.
        run.idle()
        assertEquals(activity.getString(R.string.error_invalid_password), fieldError(R.id.passwordEditText))
        // The refused login must not have signed anyone in.
        assertNull(run.koin.get<UserService>().getCurrentUser())

        activity.requireViewById<View>(R.id.createAccountBtn).performClick()
        run.idle()
        type(R.id.registerName, "Eva")
        type(R.id.registerEmail, "eva@")
        type(R.id.registerConfirmEmail, "eva@")
        type(R.id.registerPassword, "123")
        tap(R.id.submitButton)
        run.idle()
        // eva@ has no domain, so the e-mail is refused along with the three-character password.
        assertEquals(activity.getString(R.string.error_invalid_email), fieldError(R.id.registerEmail))
        assertEquals(activity.getString(R.string.error_invalid_password), fieldError(R.id.registerPassword))
        // A server call, if one were made, would finish off the main thread, so several short
        // rounds of idling and sleeping pass before the account is checked to be absent.
        repeat(10) { run.idle(); Thread.sleep(20) }
        assertFalse(accountExists("eva@"))
    }
}
