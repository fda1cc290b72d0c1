package com.dalletec.presentation.ui.more

import android.app.Application
import android.os.Bundle
import app.config.RemoteConfigService
import app.error.Result2
import app.more.items.StepData
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.MoreTermsAndConditionsClickEvent
import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.domain.model.TermsType
import com.dalletec.posture.R
import config.EnvironmentConfig
import menu.MoreItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreViewModelTest {

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private class Remote(private val terms: Boolean, private val privacy: Boolean) : RemoteConfigService {
        override suspend fun fetch(): Result2<Boolean> = Result2.Success(true)
        override fun isPrivacyPolicyEnabled() = privacy
        override fun promptBuildThreshold(): Int? = null
        override fun isVerifyEnabled() = false
        override fun getPrivacyPolicyUpdateDate(): Long? = null
        override fun getCurrentMessage() = ""
        override val email = ""
        override fun isTermsAndConditionsEnabled() = terms
        override fun getTermsOfUseUpdateDate(): Long? = null
    }

    private val environment = object : EnvironmentConfig {
        override fun baseUrl() = "http://localhost"
        override fun isDebug() = true
        override fun versionName() = "1.2"
        override fun versionCode() = 12
    }

    private val logout = object : LogoutUseCase {
        override suspend fun logout() = Unit
    }

    private fun viewModel(terms: Boolean, privacy: Boolean, analytics: AnalyticsLogger = Analytics()) =
        MoreViewModel(RuntimeEnvironment.getApplication(), logout, analytics, environment, Remote(terms, privacy))

    @Test
    fun termsRowOpensTheTermsAndLogsTheClick() {
        val analytics = Analytics()
        val vm = viewModel(terms = true, privacy = false, analytics = analytics)
        val rows = vm.moreItems.value!!

        // Terms header, terms row, others header, settings, subscription, support, logout.
        assertEquals(7, rows.size)
        assertEquals(R.string.more_terms, (rows[0] as StepData).textRes)
        val termsRow = rows[1] as MoreItemModel
        assertEquals(R.string.more_terms_and_conditions, termsRow.titleRes)
        assertEquals(R.string.more_others, (rows[2] as StepData).textRes)
        assertEquals(R.color.md_red_500, (rows.last() as MoreItemModel).colorRes)

        termsRow.onClick()
        assertSame(MoreTermsAndConditionsClickEvent, analytics.events.single())
        assertEquals(TermsType.TERMS_AND_CONDITIONS, vm.termsEventLiveData.value!!.content)
    }

    @Test
    fun termsSectionIsLeftOutWhenNoDocumentIsEnabled() {
        val rows = viewModel(terms = false, privacy = false).moreItems.value!!
        assertEquals(5, rows.size)
        assertEquals(R.string.more_others, (rows[0] as StepData).textRes)
        assertEquals("Version 1.2 (12)", viewModel(false, false).versionText.value)
    }
}
