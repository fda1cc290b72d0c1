/*
 * Asks for the permissions the app needs when the user presses the allow button, and hands the
 * results to an ActivityResultDispatcher built around this activity. Once the permissions are
 * granted, onPermissionsGranted passes the launching intent's extras to the user navigation, which
 * picks the next screen.
 */
package com.dalletec.presentation.ui

import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.example.patient_selected_feature.ui.select_client.ActivityResultDispatcher
import navigation.UserNavigation
import org.koin.android.ext.android.inject

class PermissionActivity : AppActivity() {

    /**
     * Koin resolves the navigation lazily, on first use.
     */
    private val userNavigation: UserNavigation by inject()

    // Armed by the first denial; a later denial opens the app's system settings.
    var shouldOpenSettings = false

    /**
     * Registration runs as a field initializer, so it happens before the activity is started, as
     * the activity result API requires.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultDispatcher(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        requireViewById<Button>(R.id.btAllow).setOnClickListener { onButtonClicked() }
    }

    fun onButtonClicked() {
        // Every permission that getRequiredPermissions returns is requested at once. The result
        // map goes to the dispatcher, not to this activity.
        permissionsLauncher.launch(getRequiredPermissions())
    }

    fun onPermissionsGranted() {
        userNavigation.navigateNext(intent.extras)
    }
}
