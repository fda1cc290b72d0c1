package com.dalletec.login_feature.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.error.Result2
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.domain.model.User
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<Pair<AnalyticsEvent, Bundle>>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent to bundle
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private class Registration : RegistrationRepository {
        val registered = mutableListOf<Triple<String, String, String>>()
        override suspend fun register(name: String, email: String, password: String): Result2<User> {
            registered += Triple(name, email, password)
            return Result2.Success(User(name = name, email = email))
        }
        override suspend fun registerWithToken(token: String): Result2<User> = error("not used")
    }

    private class Login : LoginRepository {
        val resetSentTo = mutableListOf<String>()
        override suspend fun login(email: String, password: String): Result2<User> = error("not used")
        override suspend fun sendVerificationCode(email: String): Result2<Unit> {
            resetSentTo += email
            return Result2.Success(Unit)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachFormShowsItsValidationErrorsAndSendsNothing() {
        val registration = Registration()
        val register = RegisterViewModel(app, registration, Analytics())
        register.name.value = " "
        register.email.value = "ana@"
        register.confirmEmail.value = "ana@"
        register.password.value = "12345"
        register.onCreateButtonClick()
        idle()
        assertEquals(app.getString(R.string.error_field_required), register.nameErrorLiveData.value)
        assertEquals(app.getString(R.string.error_invalid_email), register.emailErrorLiveData.value)
        assertEquals(app.getString(R.string.error_invalid_password), register.passwordErrorLiveData.value)

        // Valid fields, but the confirmation differs from the e-mail.
        register.name.value = "Ana"
        register.email.value = "ana@example.com"
        register.confirmEmail.value = "ana@example.org"
        register.password.value = "123456"
        register.onCreateButtonClick()
        idle()
        assertNull(register.nameErrorLiveData.value)
        assertNull(register.passwordErrorLiveData.value)
        assertEquals(app.getString(R.string.error_email_not_equals), register.confirmEmailErrorLiveData.value)
        assertTrue(registration.registered.isEmpty())

        val login = Login()
        val forgot = ForgotPasswordViewModel(app, login, Analytics())
        forgot.email.value = "ana.example.com"
        forgot.onSendEmailButtonClick()
        idle()
        assertEquals(app.getString(R.string.error_invalid_email), forgot.message.value)
        assertTrue(login.resetSentTo.isEmpty())
    }

    @Test
    fun submitButtonsAreEnabledOnlyWhenTheFormsAreFilled() {
        val register = RegisterViewModel(app, Registration(), Analytics())
        register.registerEnabled.observeForever { }
        register.name.value = "Ana"
        register.email.value = "ana@example.com"
        register.confirmEmail.value = "ana@example.com"
        assertEquals(false, register.registerEnabled.value)
        register.password.value = "123456"
        assertEquals(true, register.registerEnabled.value)

        val forgot = ForgotPasswordViewModel(app, Login(), Analytics())
        forgot.isSendEnabled.observeForever { }
        forgot.email.value = "   "
        assertEquals(false, forgot.isSendEnabled.value)
        forgot.email.value = "ana@example.com"
        assertEquals(true, forgot.isSendEnabled.value)
    }
}
