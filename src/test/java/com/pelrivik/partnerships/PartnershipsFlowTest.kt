/*
 * Runs the whole partnership activation through real activities without UnderApp. The setup starts
 * LocalServer and WorkManager itself, and the teardown destroys every launched activity, deletes
 * both partner documents, and stops Koin and the server. The test reaches PartnershipsActivity
 * through the TermsNavigation taken from Koin, finds fragments inside partnerships_nav_host, and
 * lays RecyclerViews out by hand so that their rows exist as child views.
 */
package com.pelrivik.partnerships

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item.SelectableItemsBottomSheet
import com.google.firebase.firestore.FirebaseFirestore
import com.pelrivik.partnerships.ui.PartnershipsActivity
import com.pelrivik.partnerships.ui.home.PartnershipHomeFragment
import localserver.LocalServer
import navigation.TermsNavigation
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import com.dalletec.app.waitFor

/**
 * Activating a partnership under App: the navigation that the More tab uses opens the partnership
 * screen; the partners come from the Functions stand-in's data, one is picked
 * in the sheet, its field is filled and the activation is sent, which the stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
class PartnershipsFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every launched ActivityController, kept so the teardown can take each one through pause,
     * stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        LocalServer.start()
        // WorkManager can be initialized only once per process; a second initialize call would
        // throw, so the guard skips it in later tests.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        // Reversed so that the last-opened screen, PartnershipsActivity, is torn down before the
        // screen that launched it.
        screens.reversed().forEach { it.pause().stop().destroy() }
        // The Firestore stand-in keeps its data for the whole test run.
        listOf("clinic-sol", "gym-move").forEach { FirebaseFirestore.getInstance().collection("partnerships").document(it).delete() }
        stopKoin()
        LocalServer.stop()
    }

    /**
     * Polls until the nav host holds a fragment of the requested type whose view exists. It takes
     * the last match so that a sheet opened over the home is found, and a missing nav host fails
     * through the !!.
     */
    private fun <T : Fragment> FragmentActivity.shown(type: Class<T>): T {
        var found: Fragment? = null
        waitFor {
            val host = supportFragmentManager.findFragmentById(R.id.partnerships_nav_host)!!
            found = host.childFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.view != null }
            found != null
        }
        return type.cast(found)!!
    }

    /**
     * Measures and lays the list out at a fixed 1080 x 1920 so that it binds its rows, then
     * returns how many child views were created.
     */
    private fun RecyclerView.rows(): Int {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return childCount
    }

    private fun partner(id: String, name: String, field: String) = FirebaseFirestore.getInstance().collection("partnerships").document(id).set(
        mapOf("name" to name, "fields" to listOf(mapOf("fieldName" to "code", "type" to "INPUT", "title" to field, "mask" to null, "hint" to "000-000")))
    )

    @Test
    fun aPartnerIsPickedItsCodeTypedAndTheRefusedActivationEndsTheLoading() {
        partner("clinic-sol", "Clinica Sol", "Patient card")
        partner("gym-move", "Gym Move", "Membership code")

        // The screen that the navigation starts from: any screen of the app will do (the More
        // tab's own screen starts the account's sync, which outlives the test).
        screens += Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        // Robolectric records started activities without creating them, so the intent that
        // showError starts is read back from the application's shadow and launched by hand.
        GlobalContext.get().get<TermsNavigation>().showError()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PartnershipsActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(PartnershipsActivity::class.java, intent).setup().also { screens += it }.get()
        val home = screen.shown(PartnershipHomeFragment::class.java).requireView()
        val activate = home.requireViewById<View>(R.id.btActivate)
        // The activate button turning enabled is taken as the end of the partners' load.
        waitFor { activate.isEnabled }
        // Two partners: none is chosen until the user picks one.
        assertEquals("", home.requireViewById<TextView>(R.id.tvPartners).text.toString())

        home.requireViewById<View>(R.id.tvPartners).performClick()
        val sheet = screen.shown(SelectableItemsBottomSheet::class.java).requireView()
        val choices = sheet.requireViewById<RecyclerView>(R.id.rvItems)
        assertEquals(2, choices.rows())
        // Rows are matched by text rather than by position, so the order in which the sheet lists
        // the partners does not matter; single fails if both rows match or neither does.
        val gym = (0 until 2).map { choices.getChildAt(it) }.single { it.requireViewById<TextView>(R.id.tvText).text == "Gym Move" }
        gym.performClick()

        waitFor { home.requireViewById<TextView>(R.id.tvPartners).text.toString() == "Gym Move" }
        val fields = home.requireViewById<RecyclerView>(R.id.rvFields)
        waitFor { fields.rows() == 1 }
        val input = fields.getChildAt(0)
        assertEquals("Membership code", input.requireViewById<TextView>(R.id.labelText).text.toString())
        // The code is typed in the same 000-000 shape as the field's hint.
        input.requireViewById<EditText>(R.id.contentInput).setText("123-456")

        activate.performClick()
        // Idling the main looper runs the work that the click posted before the test waits for the
        // loading view to hide.
        shadowOf(Looper.getMainLooper()).idle()
        // The stand-in refuses the verification: the loading ends and the screen stays, without
        // the error state, which belongs to the partners' load.
        waitFor { home.requireViewById<View>(R.id.llLoading).visibility == View.GONE }
        assertEquals(View.GONE, home.requireViewById<View>(R.id.esView).visibility)
        assertTrue(activate.isEnabled)
    }
}
