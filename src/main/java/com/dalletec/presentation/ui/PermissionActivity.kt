package com.dalletec.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import navigation.UserNavigation
import org.koin.android.ext.android.inject

class PermissionActivity : AppActivity() {

    private val userNavigation: UserNavigation by inject()

    // Armed by the first denial; a later denial opens the app's system settings.
    var shouldOpenSettings = false

    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.all { it.value }) {
                onPermissionsGranted()
            } else {
                if (shouldOpenSettings) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                }
                shouldOpenSettings = true
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission)
        requireViewById<Button>(R.id.btAllow).setOnClickListener { onButtonClicked() }
    }

    fun onButtonClicked() {
        permissionsLauncher.launch(getRequiredPermissions())
    }

    fun onPermissionsGranted() {
        userNavigation.navigateNext(intent.extras)
    }
}
