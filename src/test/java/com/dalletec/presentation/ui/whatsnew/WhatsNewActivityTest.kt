package com.dalletec.presentation.ui.whatsnew

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.posture.R
import com.dalletec.ui.whats_new.PostureWhatsNewViewModel
import navigation.UserNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the
// screen, and Koin gets the what's-new view model the way appModule registers it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhatsNewActivityTest {

    private val routed = mutableListOf<Bundle?>()

    @Before
    fun startKoin() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<PreferencesService> { PreferencesServiceImpl(get()) }
                single<UserNavigation> {
                    object : UserNavigation {
                        override fun navigateNext(bundle: Bundle?) { routed += bundle }
                    }
                }
                viewModel<WhatsNewViewModel> { PostureWhatsNewViewModel(get(), get()) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theSevenPagesEndInClosingWhichMarksTheNewsSeenAndRoutesOn() {
        val prefs = GlobalContext.get().get<PreferencesService>()
        val activity = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        val page = activity.requireViewById<FrameLayout>(R.id.flPage)
        val text = activity.requireViewById<TextView>(R.id.tvDescription)
        val next = activity.requireViewById<Button>(R.id.btNext)
        fun click() { next.performClick(); shadowOf(Looper.getMainLooper()).idle() }

        // The first page inflates a layout, the next ones show a drawable.
        assertEquals(activity.getString(R.string.whats_new_first_page), text.text)
        assertFalse(page.getChildAt(0) is ImageView)
        click()
        assertEquals(activity.getString(R.string.whats_new_second_page), text.text)
        assertEquals(
            R.drawable.onboarding_section1,
            shadowOf((page.getChildAt(0) as ImageView).drawable).createdFromResId
        )

        repeat(5) { click() }
        assertEquals(activity.getString(R.string.whats_new_seventh_page), text.text)
        assertEquals(activity.getString(R.string.whats_new_close), next.text)
        assertTrue(prefs.shouldShowWhatsNew())
        assertTrue(routed.isEmpty())

        click()
        assertFalse(prefs.shouldShowWhatsNew())
        assertEquals(1, routed.size)
    }
}
