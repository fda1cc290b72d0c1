/*
 * Runs the main screen. The tab bar reports to PostureMainViewModel, whose tab and rate-dialog
 * events come back through PostureMainActivityListener to showTab and showRateDialog; its reset
 * event opens the camera. activityResultHandler holds the fragment that showTab last placed in
 * mainContainer, or the restored one after recreation, when that fragment is an
 * ActivityResultHandler.
 */
package com.dalletec.home.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dalletec.home.ui.dashboard.DashboardFragment
import com.dalletec.home.ui.home.HomeFragment
import com.dalletec.home.viewmodel.PostureMainViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.ActivityResultHandler
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.views.HomeTabBar
import com.dalletec.presentation.ui.more.MoreFragment
import com.dalletec.presentation.ui.patients.PatientsFragment
import com.dalletec.presentation.deeplink.DeepLinkHandler
import com.dravonor.model3d.DensityUtils
import extensions.navigateTo
import navigation.CameraNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher

class PostureMainActivity : AppActivity(), InfoDialog.Listener {

    // Results of screens started from the main screen go to the tab that asked for them.
    var activityResultHandler: ActivityResultHandler? = null

    override val viewModel: PostureMainViewModel by viewModel()
    private val cameraNavigation: CameraNavigation by inject()
    private val deepLinkHandler: DeepLinkHandler by inject()

    /**
     * Registered in a field initialiser because registerForActivityResult must be called before
     * the activity starts.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posture_main)
        val tabBar = requireViewById<HomeTabBar>(R.id.homeTabBar)
        // The view model is the tab bar's listener, so tab clicks reach it before anything in this
        // activity runs.
        tabBar.eventsListener = viewModel
        viewModel.resetEvent.observeEvent(this) {
            cameraNavigation.openCameraForResult(cameraLauncher)
        }
        subscribeEvents()
        // The home tab comes first; a recreated screen keeps the tab that it showed.
        if (savedInstanceState == null) showTab(HomeTabBar.Tab.TAB_0)
        else activityResultHandler = supportFragmentManager.findFragmentById(R.id.mainContainer) as? ActivityResultHandler
        // A notification's link (the extras the launcher passed on) opens its screen, once.
        if (savedInstanceState == null) intent.extras?.let(deepLinkHandler::handleBundle)
    }

    private fun subscribeEvents() {
        // Both subscriptions use PostureMainActivityListener, told apart only by the second
        // argument. Its handlers mark each Event handled, so a value redelivered after recreation
        // is skipped.
        viewModel.tabEvent.observe(this, PostureMainActivityListener(this, 0))
        viewModel.showRateDialogEvent.observe(this, PostureMainActivityListener(this, 1))
    }

    /** Shows the tab's screen in mainContainer: home, progress, patients or more. */
    fun showTab(tab: HomeTabBar.Tab) {
        // There is no else branch, so a new HomeTabBar.Tab constant will not compile until it is
        // mapped here.
        val fragment: Fragment = when (tab) {
            HomeTabBar.Tab.TAB_0 -> HomeFragment()
            HomeTabBar.Tab.TAB_1 -> DashboardFragment()
            HomeTabBar.Tab.TAB_2 -> PatientsFragment()
            HomeTabBar.Tab.TAB_3 -> MoreFragment()
        }
        // Null when the fragment handles no results. Each call builds a fresh fragment, so
        // reselecting a tab resets it.
        activityResultHandler = fragment as? ActivityResultHandler
        // No back stack entry is added, so back does not step through tabs. commit schedules the
        // change, so it has not happened when this returns.
        supportFragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commit()
    }

    fun showRateDialog() {
        // The tag given below is what onPositiveClick receives, so it must stay equal to the
        // string checked there.
        DensityUtils.show(
            InfoDialog.newInstance(
                getString(R.string.main_rate_app),
                getString(R.string.main_rate_app_description),
                getString(R.string.common_ok),
                getString(R.string.common_later),
                tag = "RATE_APP_TAG"
            ),
            supportFragmentManager
        )
    }

    // "Update now" and "OK" open the app's page in the store; "Later" only closes the dialog.
    override fun onPositiveClick(tag: String) {
        if (tag == "UPDATE_APP_TAG" || tag == "RATE_APP_TAG") navigateTo("market://details?id=$packageName")
    }

    override fun onNegativeClick(tag: String) = Unit
}
