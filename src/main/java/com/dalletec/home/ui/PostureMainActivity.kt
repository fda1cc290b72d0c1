package com.dalletec.home.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.dalletec.home.viewmodel.PostureMainViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.ActivityResultHandler
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.views.HomeTabBar
import navigation.CameraNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PostureMainActivity : AppActivity() {

    // Results of screens started from the main screen go to the tab that asked for them.
    var activityResultHandler: ActivityResultHandler? = null

    override val viewModel: PostureMainViewModel by viewModel()
    private val cameraNavigation: CameraNavigation by inject()

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            activityResultHandler?.handleResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posture_main)
        val tabBar = requireViewById<HomeTabBar>(R.id.homeTabBar)
        tabBar.eventsListener = viewModel
        viewModel.resetEvent.observeEvent(this) {
            cameraNavigation.openCameraForResult(cameraLauncher)
        }
    }
}
