/*
 * Shows the launch screen while LaunchViewModel works. Its message, plan name, colour and loading
 * flag each drive one view, and its navigation event hands the intent's extras to the user
 * navigation.
 */
package com.dalletec.presentation.ui.launch

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.observeEvent
import navigation.UserNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: the view model prepares the stored data, then the user navigation picks the
 * next screen. Notification extras travel on to it.
 */
class LaunchActivity : AppActivity() {

    /**
     * Koin provides the view model scoped to this activity, and viewModel exposes it under the
     * base type that AppActivity expects.
     */
    private val launchViewModel: LaunchViewModel by viewModel()
    private val userNavigation: UserNavigation by inject()

    override val viewModel: BaseAndroidViewModel get() = launchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        val message = requireViewById<TextView>(R.id.tvMessage)
        val planName = requireViewById<TextView>(R.id.tvPlanName)
        val progress = requireViewById<ProgressBar>(R.id.pbLoading)

        launchViewModel.message.observe(this) { message.text = it }
        launchViewModel.planName.observe(this) { planName.text = it }
        // statusBarColor holds a colour resource id, resolved with getColor, and here it colours
        // the plan name's text.
        launchViewModel.statusBarColor.observe(this) { planName.setTextColor(getColor(it)) }
        launchViewModel.isLoading.observe(this) {
            // GONE rather than INVISIBLE, so the bar takes no space once loading ends.
            progress.visibility = if (it) View.VISIBLE else View.GONE
        }
        launchViewModel.navigationEvent.observeEvent(this) {
            userNavigation.navigateNext(intent.extras)
        }
    }
}
