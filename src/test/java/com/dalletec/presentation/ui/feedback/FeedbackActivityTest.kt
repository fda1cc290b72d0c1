package com.dalletec.presentation.ui.feedback

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.feedback.PushFeedbackUseCase
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation
import com.dalletec.domain.model.User
import com.dalletec.navigation.FeedbackNavigationImpl
import com.dalletec.networking.feedback.FeedbackProviderImpl
import com.dalletec.posture.R
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.ui.PermissionActivity
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import config.EnvironmentConfig
import feedback.UploadFeedbackFileUseCaseImpl
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The test doesn't start App: the feedback view model and what it needs are defined here as the
// app's modules define them, on the Firestore and Storage stand-ins.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val bucket = FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example")
    private val feedbackStore = FeedbackProviderImpl(FirebaseFirestore.getInstance())
    private var current: AppCompatActivity? = null

    private val user = User(uid = "uid-feedback", id = "uid-feedback", name = "Bia", email = "bia@example.com")

    @Before
    fun start() {
        startKoin {
            androidContext(app)
            modules(module {
                single<DataSourceProvider> {
                    object : DataSourceProvider {
                        override fun getDataSource() = current
                    }
                }
                single {
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserService::class.java)) { _, method, _ ->
                        if (method.name == "getCurrentUser") user else throw UnsupportedOperationException(method.name)
                    } as UserService
                }
                single<EnvironmentConfig> {
                    object : EnvironmentConfig {
                        override fun baseUrl() = "http://127.0.0.1/"
                        override fun isDebug() = true
                        override fun versionName() = "9.2"
                        override fun versionCode() = 92
                    }
                }
                single { PushFeedbackUseCase(get(), feedbackStore, UploadFeedbackFileUseCaseImpl(bucket), get()) }
                single { FilesUseCaseImpl(app, uniqueid.GenerateUniqueIdUseCaseImpl(), PreferencesServiceImpl(app)) }
                viewModel { FeedbackViewModel(get(), get(), get<FilesUseCaseImpl>()) }
            })
        }
        current = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
    }

    // The Firestore stand-in lives as long as the process: what this test sent is removed again.
    @After
    fun stop() {
        stopKoin()
        runBlocking { feedbackStore.getAll(0).getOrNull() }.orEmpty().filterNotNull().filter { it.userId == user.id }
            .forEach { FirebaseFirestore.getInstance().collection("app_feedbacks").document(it.id).delete() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aBugReportWithItsPictureIsSentFromTheScreenTheSupportOpens() {
        FeedbackNavigationImpl().execute()
        val opened = shadowOf(current).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, opened).setup().get()
        fun <T : View> view(id: Int): T = activity.requireViewById(id)

        view<RadioButton>(R.id.rbRating4).performClick()
        view<RadioButton>(R.id.rbStudent).performClick()
        // The image card is offered for bugs only.
        assertEquals(View.GONE, view<View>(R.id.cvUpdateImage).visibility)
        view<RadioButton>(R.id.rbBug).performClick()
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.cvUpdateImage).visibility)

        // The system picker answers with a picture.
        val picture = byteArrayOf(7, 1, 7, 2, 7, 3)
        val pictureUri = Uri.parse("content://media/picked/bug.jpg")
        shadowOf(app.contentResolver).registerInputStream(pictureUri, ByteArrayInputStream(picture))
        view<View>(R.id.cvUpdateImage).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pictureUri))
        idle()

        view<View>(R.id.etMessage).requireViewById<EditText>(R.id.contentInput).setText("The export button does nothing")
        view<View>(R.id.btSend).performClick()
        val thanks = app.getString(R.string.feedback_thanks_for_your_feedback)
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != thanks && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }

        val sent = runBlocking { feedbackStore.getAll(0).getOrNull() }!!.filterNotNull().single { it.userId == user.id }
        assertEquals("The export button does nothing", sent.extraInfo)
        assertEquals(4, sent.score)
        assertEquals(Occupation.STUDENT, sent.occupation)
        assertEquals(FeedbackReason.BUG, sent.reason)
        // The feedback names the uploaded copy of the picture, which holds the picked bytes.
        val stored = sent.imageName!!.removePrefix("/")
        val uploaded = bucket.child(stored).getBytes(Long.MAX_VALUE).result
        assertArrayEquals(picture, uploaded)
        assertEquals(thanks, ShadowToast.getTextOfLatestToast())
        // The sent feedback closes the screen.
        assertTrue(activity.isFinishing)
    }
}
