/*
 * Drives FeedbackActivity end to end: rating, occupation and reason are radio choices, the message
 * sits in an embedded input, and send validates the form. The first test fills a bug report and
 * attaches a picture through the content picker. It then reads the result back through
 * FeedbackUseCaseImpl and Firebase Storage to check every stored field and the uploaded bytes. The
 * second test presses send after each choice in turn and records the toast each press shows. Both
 * tests sign in first, since the saved feedback is found by the signed-in user's id.
 */
package com.dalletec.presentation.ui.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.dalletec.app.UnderApp
import com.dalletec.business.usecase.feedback.FeedbackUseCase
import com.dalletec.business.usecase.feedback.FeedbackUseCaseImpl
import com.dalletec.business.usecase.feedback.fetchAllFeedback
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.networking.commons.CallResult
import com.dalletec.domain.model.Occupation
import com.dalletec.posture.R
import com.google.firebase.storage.FirebaseStorage
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The feedback screen under App: a bug report with a picture, sent to the Firestore and Storage
// stand-ins, is listed by the app's feedback use case; a form with a choice missing asks for it.
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun aBugReportWithItsPictureIsSentAndListedByTheFeedbackUseCase() {
        run.signIn("uid-feedback", "bia@example.com", "Bia")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Local helper so each lookup names only the type and id; requireViewById fails the test
        // at once if the layout lacks the view.
        fun <T : View> view(id: Int): T = activity.requireViewById(id)

        view<RadioButton>(R.id.rbRating4).performClick()
        view<RadioButton>(R.id.rbStudent).performClick()
        // The image card is offered for bugs only.
        assertEquals(View.GONE, view<View>(R.id.cvUpdateImage).visibility)
        view<RadioButton>(R.id.rbBug).performClick()
        // Idles before the visibility is read, so any queued change to the card has run.
        run.idle()
        assertEquals(View.VISIBLE, view<View>(R.id.cvUpdateImage).visibility)

        // The system picker answers with a picture.
        val picture = byteArrayOf(7, 1, 7, 2, 7, 3)
        val pictureUri = Uri.parse("content://media/picked/bug.jpg")
        // Registers these six bytes for the uri on the app's content resolver, so reading the
        // picked uri yields exactly them.
        shadowOf(run.app.contentResolver).registerInputStream(pictureUri, ByteArrayInputStream(picture))
        view<View>(R.id.cvUpdateImage).performClick()
        // nextStartedActivityForResult also keeps the request intent, which receiveResult needs in
        // order to route the answer back to the same request.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(pictureUri))
        run.idle()

        // The EditText sits inside the etMessage view, so it is looked up there by its inner id
        // contentInput.
        view<View>(R.id.etMessage).requireViewById<EditText>(R.id.contentInput).setText("The export button does nothing")
        view<View>(R.id.btSend).performClick()
        val thanks = run.app.getString(R.string.feedback_thanks_for_your_feedback)
        // The thanks toast is taken as the sign that sending completed, so the reads below start
        // only after it has appeared or 5000 ms have passed.
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() == thanks }

        // The cast to FeedbackUseCaseImpl gives access to fetchAllFeedback; single fails unless
        // exactly one entry has this user's id.
        val listed = runBlocking { (run.koin.get<FeedbackUseCase>() as FeedbackUseCaseImpl).fetchAllFeedback() }
        val sent = (listed as CallResult.Success).result.single { it.userId == "uid-feedback" }
        assertEquals("The export button does nothing", sent.extraInfo)
        // Score 4 follows rbRating4 and STUDENT follows rbStudent, tying each choice to its stored
        // value.
        assertEquals(4, sent.score)
        assertEquals(Occupation.STUDENT, sent.occupation)
        assertEquals(FeedbackReason.BUG, sent.reason)
        assertEquals("1.5.2", sent.appVersion)
        // The feedback names the uploaded copy of the picture, which holds the picked bytes.
        val stored = sent.imageName!!.removePrefix("/")
        // Long.MAX_VALUE sets no size limit, and result is read without waiting, which throws
        // unless the download task has already completed.
        val uploaded = FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example").child(stored).getBytes(Long.MAX_VALUE).result
        assertArrayEquals(picture, uploaded)
        assertEquals(thanks, ShadowToast.getTextOfLatestToast())
        // The sent feedback closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachMissingChoiceIsAskedForInTurnAndNothingIsSent() {
        run.signIn("uid-feedback-missing", "leo@example.com", "Leo")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val toasts = mutableListOf<String>()
        // Each press waits until one more toast has been shown than has been recorded, then
        // records the newest. Every press must therefore raise exactly one new toast to stay in
        // step.
        fun send() {
            activity.requireViewById<View>(R.id.btSend).performClick()
            run.waitFor(5000) { ShadowToast.shownToastCount() > toasts.size }
            toasts += ShadowToast.getTextOfLatestToast()
        }

        send()
        activity.requireViewById<RadioButton>(R.id.rbRating5).performClick()
        send()
        activity.requireViewById<RadioButton>(R.id.rbStudent).performClick()
        send()
        activity.requireViewById<RadioButton>(R.id.rbBug).performClick()
        send()
        // Order matters: rating is asked for first, then occupation, then reason, and with all
        // three chosen the empty message is asked for last.
        assertEquals(
            listOf(
                R.string.feedback_are_you_liking_content,
                R.string.feedback_occupation_content,
                R.string.feedback_reason_content,
                R.string.feedback_fill_additional_field,
            ).map { run.app.getString(it) },
            toasts
        )
        val listed = runBlocking { (run.koin.get<FeedbackUseCase>() as FeedbackUseCaseImpl).fetchAllFeedback() }
        // none confirms that no rejected press stored any feedback for this user.
        assertTrue((listed as CallResult.Success).result.none { it.userId == "uid-feedback-missing" })
    }
}
