package com.dalletec.presentation.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.posture.R
import navigation.UserNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the
// screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionActivityTest {

    private val routed = mutableListOf<Bundle?>()

    @Before
    fun startKoin() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<UserNavigation> {
                    object : UserNavigation {
                        override fun navigateNext(bundle: Bundle?) { routed += bundle }
                    }
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun launch() = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()

    @Test
    fun grantedPermissionsRouteOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*getRequiredPermissions())
        val activity = launch()

        activity.requireViewById<Button>(R.id.btAllow).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, routed.size)
    }

    @Test
    fun aSecondDenialOpensTheAppSettings() {
        val activity = launch()
        val opened = mutableListOf<String?>()
        // The system permission dialog answers with denials.
        fun deny() {
            activity.requireViewById<Button>(R.id.btAllow).performClick()
            val request = shadowOf(activity).nextStartedActivity
            val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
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
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { opened += it.action }
        }

        deny()
        assertFalse(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in opened)
        deny()
        assertTrue(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in opened)
        assertEquals(0, routed.size)
    }
}
