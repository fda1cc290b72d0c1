/*
 * Runs the event flow against LocalServer. start() edits the server's event JSON in place, and
 * stop() restores it from a deep copy and tears down the screens, Koin and the server, so each
 * test sees the same data. The test goes from the deep-link handler to EventActivity, reads each
 * Compose screen through its semantics tree, and clicks nodes by invoking their OnClick action.
 * Screens are awaited with shown(), which polls the navigation host's primary fragment. The
 * posture editor runs as a separate activity whose result is handed back by hand.
 */
package com.pelrivik.event

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.networking.BuildConfig
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.deeplink.DeepLinkHandler
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import app.data.posture.PostureRepository
import com.google.gson.JsonParser
import com.pelrivik.event.ui.EventActivity
import com.pelrivik.event.ui.first_result.EventFirstResultFragment
import com.pelrivik.event.ui.home.EventHomeFragment
import com.pelrivik.event.ui.posture_details.PostureDetailsFragment
import com.pelrivik.event.ui.result.EventResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.dalletec.posture_editor_feature.ui.params.PostureParams
import com.dalletec.app.waitFor

/**
 * The event as a user takes part under App: the deep link "app://event", handed to the deep-link
 * handler as the home's sections do, opens the event home with the local server's event; a pending
 * posture opens the editor, whose answer (the posture sent to the server) shows the first result, a
 * posture card opens in full screen, and a finished posture shows its final result.
 */
@RunWith(RobolectricTestRunner::class)
class EventFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * This object is the server's own data, so the changes made in start() are what the server
     * serves.
     */
    private val event = LocalServer.data.getAsJsonObject("event")
    /**
     * A deep copy taken before any change, so that stop() can put back every top-level entry.
     */
    private val original = event.deepCopy()
    /**
     * Every activity built is kept here so that stop() can destroy them in the reverse of the
     * order they were made.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        LocalServer.start()
        // WorkManager.initialize throws when called a second time in a process, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // The event's photos at this run's server, its posture not yet sent (another test may have
        // sent it), and a second posture whose result is final.
        val postures = event.getAsJsonArray("postures")
        postures[0].asJsonObject.addProperty("completed", false)
        // The second posture copies the first and overrides its id, title, completion and result.
        // That result's description, its notice 12th and its 40 users are what the final result
        // screen shows at the end of the test.
        postures.add(postures[0].deepCopy().asJsonObject.apply {
            addProperty("id", "event-posture-2")
            addProperty("title", "Back view")
            addProperty("completed", true)
            add("result", JsonParser.parseString(
                """{"averageUsersScore": 81.5, "description": "Great placement", "totalUsers": 40, "totalDots": 3,
                   "userDotsPositionsResult": [{"x": 141, "y": 221, "score": 95}], "notice": "12th",
                   "containerSize": {"width": 400, "height": 800}, "averageDotsPosition": [], "averagePoints": [],
                   "userDotsPosition": [{"dotId": "LEFT_SHOULDER", "pointF": {"x": 141, "y": 221}}]}"""
            ))
        })
        // The whole event is serialized and every local server address in it is replaced by the
        // build's functions URL. The parsed entries are then copied back into the same object
        // instead of replacing it, so the server's data sees the change.
        val served = JsonParser.parseString(event.toString().replace("http://127.0.0.1:8089/", BuildConfig.FIREBASE_FUNCTIONS_URL))
        served.asJsonObject.entrySet().forEach { (key, value) -> event.add(key, value) }
    }

    @After
    fun stop() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        // Runs what the closed screens left on the main looper: Compose's dispatcher, shared by the
        // tests that follow, would otherwise wait for a dispatch that the looper's reset dropped.
        shadowOf(Looper.getMainLooper()).idle()
        // Each key of the original is added back, overwriting what start() changed, including the
        // postures array with its added posture.
        original.entrySet().forEach { (key, value) -> event.add(key, value) }
        // Stopping Koin leaves GlobalContext without a container after this test.
        stopKoin()
        LocalServer.stop()
    }

    /**
     * Polls until the nav host's primary navigation fragment is of the requested type and has its
     * view, then casts it; a fragment of another type, or one without a view, keeps the wait
     * going.
     */
    private fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
        var found: Fragment? = null
        waitFor {
            val host = supportFragmentManager.findFragmentById(R.id.event_nav_host)!!
            found = host.childFragmentManager.primaryNavigationFragment?.takeIf { type.isInstance(it) && it.view != null }
            found != null
        }
        return type.cast(found)!!
    }

    // The semantics of a Compose screen, and of the Compose content of its Android views.
    // The screen is measured and laid out first, which composes what a lazy list shows.
    private fun Fragment.nodes(): List<SemanticsNode> {
        requireView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        requireView().layout(0, 0, 1080, 1920)
        // The fragment's view has to be a ViewGroup whose first child is the Compose root; that
        // root's semantics owner gives the tree.
        val owner = ((requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner
        // Walks depth first, each node before its children; the unmerged tree keeps every text on
        // its own node.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(owner.unmergedRootSemanticsNode)
    }

    /**
     * A node's own texts come first, then its descendants' texts in order.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun Fragment.texts() = nodes().first().texts()

    /**
     * Collects text from Android TextViews only, for content shown outside Compose, such as the
     * HTML notice.
     */
    private fun Fragment.viewTexts(): List<String> {
        fun walk(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(requireView())
    }

    private fun Fragment.clickables() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun SemanticsNode.click() {
        // Invokes the OnClick action directly, with no touch event; action is nullable, so a node
        // whose action is null throws here.
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aPostureIsSentItsFirstResultAndCardShowAndAFinishedPostureShowsItsFinalResult() {
        // A running activity is set up, and kept for teardown, before the link is handled.
        screens += Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        GlobalContext.get().get<DeepLinkHandler>().handleLink("app://event", null)
        // The handler starts the event screen, which is caught as the next started activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EventActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(EventActivity::class.java, intent).setup().also { screens += it }.get()

        var home = screen.shown(EventHomeFragment::class.java)
        waitFor { home.texts().containsAll(listOf("How it works", "Posture week", "Anterior view", "Back view")) }
        // The pending posture opens once its photo is loaded; the finished one has its results button.
        fun pendingCard() = home.clickables().firstOrNull { it.texts().isEmpty() && "Anterior view" in it.parent!!.texts() }
        waitFor { pendingCard() != null }
        pendingCard()!!.click()
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        // The editor is started for a result, and its params carry the event id and the posture
        // id.
        val editor = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PostureEditorActivity::class.java.name, editor.intent.component?.className)
        val ids = editor.intent.getParcelableExtra<PostureParams>("params")!!.eventPostureIds!!
        assertEquals("event-1" to "event-posture-1", ids.eventId to ids.postureEventId)

        // In the editor the user sends the posture and confirms; the editor closes with the first result.
        val sender = Robolectric.buildActivity(PostureEditorActivity::class.java, editor.intent).setup().also { screens += it }.get()
        waitFor { sender.viewModel.contentReady.value == true }
        // The save control is a wrapper, and its inner mbButton takes the click.
        sender.requireViewById<View>(R.id.editorSave).requireViewById<View>(R.id.mbButton).performClick()
        waitFor { sender.supportFragmentManager.findFragmentByTag("InfoDialog")?.view != null }
        sender.supportFragmentManager.findFragmentByTag("InfoDialog")!!.requireView().requireViewById<View>(R.id.positiveBtn).performClick()
        waitFor { sender.isFinishing }
        // The editor's result code and intent are handed back by hand, as if the editor had
        // returned to the event screen.
        shadowOf(screen).receiveResult(editor.intent, shadowOf(sender).resultCode, shadowOf(sender).resultIntent)

        val first = screen.shown(EventFirstResultFragment::class.java)
        // The notice (the posture's title) is HTML in an Android text view.
        val answer = runBlocking(Dispatchers.IO) { GlobalContext.get().get<PostureRepository>().fetchUserSession("event-posture-1") }.getOrNull()!!
        // The session's total appears in Compose text, while the posture title, HTML in a
        // TextView, appears only in the view texts.
        waitFor { answer.total in first.texts() && "Anterior view" in first.viewTexts() }
        // The card's full-screen button opens the card alone.
        waitFor { first.clickables().isNotEmpty() }
        // The last clickable node on the first result is the card's full-screen button.
        first.clickables().last().click()
        val details = screen.shown(PostureDetailsFragment::class.java)
        waitFor { details.texts().contains(app.getString(R.string.events_result_title)) }

        // Two backs: from the details to the first result, then on to the home.
        screen.onBackPressedDispatcher.onBackPressed()
        screen.onBackPressedDispatcher.onBackPressed()
        // The home is fetched again after navigating back, and its texts are polled until both
        // buttons show.
        home = screen.shown(EventHomeFragment::class.java)
        // The sent posture has its partial results now, the finished one its final results (the
        // buttons show their texts in capitals).
        val seeResults = app.getString(R.string.common_see_results).uppercase()
        waitFor { home.texts().containsAll(listOf(app.getString(R.string.common_see_partial_results).uppercase(), seeResults)) }
        home.clickables().first { seeResults in it.texts() }.click()
        val result = screen.shown(EventResultFragment::class.java)
        waitFor { result.texts().contains("Great placement") }
        // The rank text formats the notice 12th and the 40 users set in start() into events_rank.
        assertTrue(app.getString(R.string.events_rank, "12th", 40) in result.texts())
    }
}
