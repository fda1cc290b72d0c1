/*
 * Exercises PermissionActivity under Robolectric in two ways. With every required permission
 * already granted to the application, one tap on allow routes to the login screen. With nothing
 * granted, the permission request is answered twice with denials through the shadow activity. Each
 * denial round clicks allow, takes the request intent the activity started, feeds back a result
 * that denies every requested name, idles, and drains all further started intents. Only after the
 * second round does an app-details settings intent appear.
 */
package com.dalletec.presentation.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Button
import com.dalletec.app.UnderApp
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.posture.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The permission screen under App; granted permissions route on with the app's UserNavigation
// (nobody is signed in: to the login).
@RunWith(RobolectricTestRunner::class)
class PermissionActivityTest {

    @get:Rule
    val run = UnderApp()

    /**
     * setup drives the activity through creation to a resumed, visible state, so its buttons can
     * be clicked.
     */
    private fun launch() = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()

    @Test
    fun grantedPermissionsRouteOn() {
        // Granted on the application's shadow before launch, so the activity already holds them
        // when allow is tapped.
        shadowOf(run.app).grantPermissions(*getRequiredPermissions())
        val activity = launch()

        activity.requireViewById<Button>(R.id.btAllow).performClick()
        run.idle()

        run.started(LoginRegisterActivity::class.java)
    }

    @Test
    fun aSecondDenialOpensTheAppSettings() {
        val activity = launch()
        val opened = mutableListOf<Intent>()
        // The system permission dialog answers with denials.
        fun deny() {
            activity.requireViewById<Button>(R.id.btAllow).performClick()
            // The permission request is itself a started activity, so taking it here also removes
            // it from the queue that the later drain reads.
            val request = shadowOf(activity).nextStartedActivity
            val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            // The reply repeats the requested names and gives one PERMISSION_DENIED per name, the
            // shape the platform's permission result carries.
            shadowOf(activity).receiveResult(
                request,
                Activity.RESULT_OK,
                Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                    .putExtra(
                        PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        IntArray(permissions.size) { PackageManager.PERMISSION_DENIED }
                    )
            )
            run.idle()
            // generateSequence stops at the first null, so every intent started since the request
            // ends up in opened, in order.
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { opened += it }
        }

        deny()
        // The first denial alone must not send the user to the settings screen.
        assertFalse(opened.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        deny()
        assertTrue(opened.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        // Nothing routed on to a screen of the app.
        assertTrue(opened.all { it.component == null })
    }
}
