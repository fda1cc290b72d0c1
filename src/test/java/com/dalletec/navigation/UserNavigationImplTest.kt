package com.dalletec.navigation

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalletec.business.usecase.navigation.NextStepResolver
import com.dalletec.business.usecase.navigation.UserNextStep
import com.dalletec.home.ui.PostureMainActivity
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.ui.PermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

// The launcher's next step opens its screen from whatever screen is current.
// The test doesn't start App: a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserNavigationImplTest {

    private var current: AppCompatActivity? = null
    private var resolved = 0

    private val navigation = UserNavigationImpl(object : NextStepResolver {
        override suspend fun resolveNextStep(flag: Boolean): UserNextStep {
            resolved++
            return UserNextStep.MAIN
        }
    })

    @Before
    fun startKoin() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<DataSourceProvider> {
                    object : DataSourceProvider {
                        override fun getDataSource() = current
                    }
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    // The main screen needs its view model's module: a plain screen is the current one.
    private fun screen() = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()

    private fun navigateNext(activity: AppCompatActivity?, extras: android.os.Bundle?) {
        current = activity
        navigation.navigateNext(extras)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMainStepClosesTheStackAndOpensTheMainScreenWithTheIncomingExtras() {
        val activity = screen()
        navigateNext(activity, bundleOf("notification" to "n1"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PostureMainActivity::class.java.name, started.component!!.className)
        assertEquals("n1", started.getStringExtra("notification"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutACurrentScreenTheNextStepIsNotEvenResolved() {
        navigateNext(null, null)
        assertEquals(0, resolved)
    }
}
