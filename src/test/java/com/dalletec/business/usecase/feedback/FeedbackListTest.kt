package com.dalletec.business.usecase.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.User
import com.dalletec.navigation.FeedbackNavigationImpl
import com.dalletec.networking.commons.CallResult
import com.dalletec.posture.R
import com.dalletec.presentation.ui.PermissionActivity
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Under App: a feedback sent from the feedback screen is in the list of the last two weeks that
 * the app's feedback use case reads back.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackListTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aSentFeedbackIsListedByTheFeedbackUseCase() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<UserService>().saveUser(User(uid = "uid-list", id = "uid-list", name = "Leo", email = "leo@example.com")) }
        val host = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        FeedbackNavigationImpl().execute()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        activity.requireViewById<RadioButton>(R.id.rbRating5).performClick()
        activity.requireViewById<RadioButton>(R.id.rbStudent).performClick()
        activity.requireViewById<RadioButton>(R.id.rbBug).performClick()
        activity.requireViewById<View>(R.id.etMessage).requireViewById<EditText>(R.id.contentInput).setText("The list is slow")
        activity.requireViewById<View>(R.id.btSend).performClick()
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val listed = runBlocking { (koin.get<FeedbackUseCase>() as FeedbackUseCaseImpl).fetchAllFeedback() }
        val mine = (listed as CallResult.Success).result.filter { it.userId == "uid-list" }
        assertEquals(listOf("The list is slow" to FeedbackReason.BUG), mine.map { it.extraInfo to it.reason })
        assertEquals(5, mine.single().score)
    }
}
