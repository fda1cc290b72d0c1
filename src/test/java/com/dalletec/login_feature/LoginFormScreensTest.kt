package com.dalletec.login_feature

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.auth.binding.RegisterBinding
import app.error.Result2
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.NewAccountCreatedEvent
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.domain.model.User
import com.dalletec.login_feature.viewmodel.RegisterViewModel
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The test doesn't start App: a plain Application and activity host the screens' bindings.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginFormScreensTest {

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<Pair<AnalyticsEvent, Bundle>>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent to bundle
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    // Runs the queued work and the next frames, where the bindings update the views.
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun input(fieldId: Int): EditText =
        activity.requireViewById<View>(fieldId).requireViewById(R.id.contentInput)

    private fun type(fieldId: Int, text: String) = input(fieldId).setText(text)

    private fun fieldError(fieldId: Int) = input(fieldId).error?.toString()

    private fun tap(buttonId: Int) =
        activity.requireViewById<View>(buttonId).requireViewById<View>(R.id.mbButton).performClick()

    @Test
    fun registeringOnTheScreenShowsTheErrorsThenCreatesTheAccount() {
        val registered = mutableListOf<Triple<String, String, String>>()
        val analytics = Analytics()
        val viewModel = RegisterViewModel(activity.application, object : RegistrationRepository {
            override suspend fun register(name: String, email: String, password: String): Result2<User> {
                registered += Triple(name, email, password)
                return Result2.Success(User(name = name, email = email))
            }
            override suspend fun registerWithToken(token: String): Result2<User> = error("not used")
        }, analytics)
        val binding = RegisterBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel
        binding.executePendingBindings()

        type(R.id.registerName, "Ana")
        type(R.id.registerEmail, "ana@")
        type(R.id.registerConfirmEmail, "ana@")
        type(R.id.registerPassword, "123")
        tap(R.id.submitButton)
        idle()
        assertEquals(activity.getString(R.string.error_invalid_email), fieldError(R.id.registerEmail))
        assertEquals(activity.getString(R.string.error_invalid_password), fieldError(R.id.registerPassword))
        assertTrue(registered.isEmpty())

        type(R.id.registerEmail, "ana@example.com")
        type(R.id.registerConfirmEmail, "ana@example.com")
        type(R.id.registerPassword, "123456")
        tap(R.id.submitButton)
        idle()
        assertNull(fieldError(R.id.registerEmail))
        assertEquals(listOf(Triple("Ana", "ana@example.com", "123456")), registered)
        assertEquals(NewAccountCreatedEvent, analytics.events.single().first)
        assertNotNull(viewModel.navigateEventLiveData.value)
    }
}
