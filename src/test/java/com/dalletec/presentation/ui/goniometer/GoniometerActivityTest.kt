package com.dalletec.presentation.ui.goniometer

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.GoniometerResetOffsetClickEvent
import com.dalletec.business.service.analytics.GoniometerSetOffsetClickEvent
import com.dalletec.posture.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The test doesn't start App: the goniometer's view model is defined here as presentationModule
// defines it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoniometerActivityTest {

    private val events = mutableListOf<AnalyticsEvent>()

    @Before
    fun start() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<PreferencesService> { PreferencesServiceImpl(RuntimeEnvironment.getApplication()) }
                single<AnalyticsLogger> {
                    object : AnalyticsLogger {
                        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
                            events.add(analyticsEvent)
                        }

                        override fun log(source: Any, throwable: Throwable) = Unit
                    }
                }
                viewModel { GoniometerViewModel(get(), get()) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun setOffsetStoresTheCurrentAngleAndResetClearsIt() {
        val activity = Robolectric.buildActivity(GoniometerActivity::class.java).setup().get()
        val viewModel = activity.viewModel
        viewModel.currentAngle = 12.5f

        activity.findViewById<View>(R.id.firstButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12.5f, viewModel.angleLiveData.value)
        assertEquals(true, viewModel.isFlagged.value)
        assertTrue(viewModel.statusText.value!!.contains("12"))

        activity.findViewById<View>(R.id.secondButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, viewModel.angleLiveData.value)
        assertEquals(false, viewModel.isFlagged.value)
        assertEquals("", viewModel.statusText.value)
        assertEquals(listOf(GoniometerSetOffsetClickEvent, GoniometerResetOffsetClickEvent), events)
    }
}
