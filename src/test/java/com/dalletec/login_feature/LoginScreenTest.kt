package com.dalletec.login_feature

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.auth.binding.LoginBinding
import app.error.AppError
import app.error.ErrorDetail
import app.error.Result2
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.DidLoginEvent
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.domain.model.User
import com.dalletec.login_feature.viewmodel.LoginViewModel
import com.dalletec.posture.R
import com.pelrivik.commons.extensions.AppException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

// The test doesn't start App: a plain Application and activity host the login screen's binding.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginScreenTest {

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private class Login(val answer: Result2<User>) : LoginRepository {
        val logins = mutableListOf<Pair<String, String>>()
        override suspend fun login(email: String, password: String): Result2<User> {
            logins += email to password
            return answer
        }
        override suspend fun sendVerificationCode(email: String): Result2<Unit> = error("not used")
    }

    private class Registration : RegistrationRepository {
        val tokens = mutableListOf<String>()
        override suspend fun register(name: String, email: String, password: String): Result2<User> = error("not used")
        override suspend fun registerWithToken(token: String): Result2<User> {
            tokens += token
            return Result2.Success(User(email = "ana@example.com"))
        }
    }

    // Records the names of the members called on an interface whose calls return nothing.
    private val calls = mutableListOf<String>()
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            Unit
        } as T

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val analytics = Analytics()

    private fun viewModel(login: LoginRepository, registration: RegistrationRepository = Registration()) =
        LoginViewModel(
            activity.application, login, registration, analytics,
            recorder<FilesUseCase>(), recorder<UserService>(), false, null
        )

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun showLoginScreen(viewModel: LoginViewModel) {
        val binding = LoginBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    private fun type(id: Int, text: String) = activity.requireViewById<EditText>(id).setText(text)

    private fun tapLogin() =
        activity.requireViewById<View>(R.id.loginBtn).requireViewById<View>(R.id.mbButton).performClick()

    @Test
    fun loggingInOnTheScreenLoadsTheUserAndRoutesOn() {
        val login = Login(Result2.Success(User(email = "ana@example.com")))
        val viewModel = viewModel(login)
        showLoginScreen(viewModel)

        type(R.id.emailEditText, "ana@example.com")
        type(R.id.passwordEditText, "123")
        tapLogin()
        idle()
        assertEquals(activity.getString(R.string.error_invalid_password), activity.requireViewById<EditText>(R.id.passwordEditText).error?.toString())

        type(R.id.passwordEditText, "123456")
        tapLogin()
        idle()
        assertEquals(listOf("ana@example.com" to "123456"), login.logins)
        assertEquals(listOf("loadUser", "migrate"), calls)
        assertEquals(listOf<AnalyticsEvent>(DidLoginEvent), analytics.events)
        assertNotNull(viewModel.initEvent.value)
    }

    @Test
    fun aMigrateAnswerHandsTheOldAccountToTheMigration() {
        val migrate = ErrorDetail("MIGRATE", "", mapOf("uid" to "old-uid", "token" to "old-token"))
        val viewModel = viewModel(Login(Result2.Failure(AppException(AppError("moved", listOf(migrate))))))
        viewModel.email.value = "ana@example.com"
        viewModel.password.value = "123456"
        viewModel.login()
        idle()
        assertEquals("old-uid" to "old-token", viewModel.migrationEvent.value?.content)
        assertNull(viewModel.dialogEvent.value)
        assertNull(viewModel.initEvent.value)
    }

    @Test
    fun googleSignInRegistersTheTokenAndRoutesOn() {
        val registration = Registration()
        val viewModel = viewModel(Login(Result2.Failure(IllegalStateException())), registration)
        viewModel.loginWithGoogle("google-id-token", "ana@example.com")
        idle()
        assertEquals(listOf("google-id-token"), registration.tokens)
        assertEquals(listOf("loadUser", "migrate"), calls)
        assertNotNull(viewModel.initEvent.value)
    }
}
