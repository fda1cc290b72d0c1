/*
 * Implements CameraNavigation on top of BaseNavigation and relies on its getActivity(). The camera
 * screen starts through a launcher the caller registered, so its result goes back to that caller.
 * Login and goniometer use the inherited navigateTo, and the app dialog is shown on the current
 * activity.
 */
package com.dalletec.navigation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.dalletec.camera_feature.screens.CameraActivity
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.goniometer.GoniometerActivity
import dialogs.showAppDialog
import navigation.CameraNavigation

class CameraNavigationImpl : CameraNavigation, BaseNavigation() {
    override fun openCameraForResult(startForResult: ActivityResultLauncher<Intent>) {
        startForResult.launch(
            Intent(getActivity(), CameraActivity::class.java)
        )
    }

    override fun openLoginWithEmail(isSessionExpiredMode: Boolean, email: String?) {
        // The keys "isSessionExpiredMode" and "emailReference" are the names the login screen has
        // to read; a null email is still stored under its key with a null value.
        val bundleAlert = Bundle().apply {
            putBoolean("isSessionExpiredMode", isSessionExpiredMode)
            putString("emailReference", email)
        }

        // Unlike TermsNavigationImpl.navigateToLogin, the stack is not cleared here.
        navigateTo(
            from = LoginRegisterActivity::class,
            arguments = bundleAlert
        )
    }

    override fun openGoniometer() {
        navigateTo(GoniometerActivity::class)
    }

    override fun showAppDialog() {
        // When getActivity() returns null, no dialog is shown.
        getActivity()?.let {
            it.showAppDialog()
        }
    }
}
