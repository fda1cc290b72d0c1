package com.dalletec.presentation.ui.feedback

import android.app.Application
import android.os.Looper
import app.error.Result2
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.feedback.PushFeedbackUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation
import com.dalletec.domain.model.User
import com.dalletec.networking.model.request.FeedbackRequest
import com.dalletec.networking.model.response.FeedbackResponse
import config.EnvironmentConfig
import feedback.UploadFeedbackFileUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.FeedbackRepository
import java.lang.reflect.Proxy

// The feedback form's view model with the app's PushFeedbackUseCase; the feedback store records
// what it is given. The test doesn't start App: a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackViewModelTest {

    private val sent = mutableListOf<FeedbackRequest>()

    private val store = object : FeedbackRepository {
        override suspend fun sendFeedback(data: FeedbackRequest): Result2<String> {
            sent += data
            return Result2.Success("feedback-1")
        }

        override suspend fun getAll(startDate: Long): Result2<List<FeedbackResponse?>> = Result2.Success(emptyList())
    }

    private val user = User(uid = "uid-ana", id = "uid-ana", name = "Ana", email = "ana@example.com")

    private val userService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserService::class.java)) { _, method, _ ->
        if (method.name == "getCurrentUser") user else throw UnsupportedOperationException(method.name)
    } as UserService

    private val environment = object : EnvironmentConfig {
        override fun baseUrl() = "http://127.0.0.1/"
        override fun isDebug() = true
        override fun versionName() = "9.1"
        override fun versionCode() = 91
    }

    private val noUpload = object : UploadFeedbackFileUseCase() {
        override suspend fun run(params: Params): Result2<Response> = throw UnsupportedOperationException()
    }

    private val files = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FilesUseCase::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as FilesUseCase

    private val app = RuntimeEnvironment.getApplication()

    private val viewModel = FeedbackViewModel(app, PushFeedbackUseCase(userService, store, noUpload, environment), files)

    private val toasts = mutableListOf<String>().also { list -> viewModel.toastEvent.observeForever { list += it.first } }

    // Each send ends with one toast: the missing choice, or the thanks once the use case is back.
    private fun send() {
        val before = toasts.size
        viewModel.onSendButtonClick()
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (toasts.size == before && System.currentTimeMillis() < end)
    }

    @Test
    fun aCompleteFeedbackIsSentWithItsChoicesAndThanked() {
        viewModel.rating4Selected.value = true
        viewModel.physiotherapistSelected.value = true
        viewModel.suggestionReasonSelected.value = true
        viewModel.additionalText.value = "More exercises, please"
        send()
        val request = sent.single()
        assertEquals(4, request.score)
        assertEquals(Occupation.PHYSIOTHERAPIST, request.occupation)
        assertEquals(FeedbackReason.SUGGESTION, request.reason)
        assertEquals("More exercises, please", request.extraInfo)
        assertEquals("uid-ana", request.userId)
        assertEquals("9.1", request.appVersion)
        assertEquals(listOf(app.getString(com.dalletec.posture.R.string.feedback_thanks_for_your_feedback)), toasts)
    }

    @Test
    fun eachMissingChoiceIsAskedForInTurnAndNothingIsSent() {
        send()
        viewModel.rating5Selected.value = true
        send()
        viewModel.studentSelected.value = true
        send()
        viewModel.bugReasonSelected.value = true
        send()
        assertTrue(sent.isEmpty())
        assertEquals(
            listOf(
                com.dalletec.posture.R.string.feedback_are_you_liking_content,
                com.dalletec.posture.R.string.feedback_occupation_content,
                com.dalletec.posture.R.string.feedback_reason_content,
                com.dalletec.posture.R.string.feedback_fill_additional_field,
            ).map { app.getString(it) },
            toasts
        )
    }
}
