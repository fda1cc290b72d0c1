/*
 * Drives RegisterViewModel and ForgotPasswordViewModel directly, as Koin resolves them, by setting
 * their LiveData fields and calling their click handlers. The tests read the error LiveData and
 * the enabled flags, then check the server's users list so that refused input is shown never to
 * have been sent. UnderApp supplies the app, Koin and the idle helper used after each click.
 */
package com.dalletec.login_feature.viewmodel

import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The register and forgot-password forms' view models as loginModule builds them, under App; what
// they refuse doesn't reach the server.
@RunWith(RobolectricTestRunner::class)
class LoginFormsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Read through the rule on each use, so it is always the app of the running test.
     */
    private val app get() = run.app

    private fun idle() = run.idle()

    private fun accountExists(email: String) =
        LocalServer.data.getAsJsonArray("users").any { it.asJsonObject["email"].asString == email }

    @Test
    fun eachFormShowsItsValidationErrorsAndSendsNothing() {
        val register = run.koin.get<RegisterViewModel>()
        // A blank name counts as missing: the expected error is error_field_required.
        register.name.value = " "
        register.email.value = "ana@"
        register.confirmEmail.value = "ana@"
        // 12345 is refused here and 123456 is accepted below, both as password.
        register.password.value = "12345"
        register.onCreateButtonClick()
        idle()
        assertEquals(app.getString(R.string.error_field_required), register.nameErrorLiveData.value)
        assertEquals(app.getString(R.string.error_invalid_email), register.emailErrorLiveData.value)
        assertEquals(app.getString(R.string.error_invalid_password), register.passwordErrorLiveData.value)

        // Valid fields, but the confirmation differs from the e-mail.
        register.name.value = "Ana"
        // The same view model is reused, so this second click must also clear the errors set by
        // the first.
        register.email.value = "zoe@example.com"
        register.confirmEmail.value = "zoe@example.org"
        register.password.value = "123456"
        register.onCreateButtonClick()
        idle()
        assertNull(register.nameErrorLiveData.value)
        assertNull(register.passwordErrorLiveData.value)
        // Only the confirmation is flagged now; the name and password errors of the first try are
        // gone.
        assertEquals(app.getString(R.string.error_email_not_equals), register.confirmEmailErrorLiveData.value)
        // Neither attempt's e-mail may appear among the server's users.
        assertFalse(accountExists("zoe@example.com") || accountExists("ana@"))

        val forgot = run.koin.get<ForgotPasswordViewModel>()
        // An address with no @ is refused; this form reports it through its single message
        // LiveData and not a field error.
        forgot.email.value = "ana.example.com"
        forgot.onSendEmailButtonClick()
        idle()
        assertEquals(app.getString(R.string.error_invalid_email), forgot.message.value)
    }

    @Test
    fun submitButtonsAreEnabledOnlyWhenTheFormsAreFilled() {
        val register = run.koin.get<RegisterViewModel>()
        // registerEnabled is derived LiveData that updates only while observed, so an empty
        // observer is attached first.
        register.registerEnabled.observeForever { }
        register.name.value = "Ana"
        register.email.value = "ana@example.com"
        register.confirmEmail.value = "ana@example.com"
        // With three fields filled and the password still empty, the button stays off.
        assertEquals(false, register.registerEnabled.value)
        register.password.value = "123456"
        assertEquals(true, register.registerEnabled.value)

        val forgot = run.koin.get<ForgotPasswordViewModel>()
        forgot.isSendEnabled.observeForever { }
        // Whitespace alone counts as empty, so sending stays off.
        forgot.email.value = "   "
        assertEquals(false, forgot.isSendEnabled.value)
        forgot.email.value = "ana@example.com"
        assertEquals(true, forgot.isSendEnabled.value)
    }
}
