/*
 * Builds MoreViewModel from Koin after setting Remote Config defaults that decide which legal
 * documents appear. With terms shown, the row list holds a terms section before the others
 * section. With no document enabled, the terms header and row are left out and the list shrinks
 * from 7 rows to 5. Clicking the terms row logs one analytics event and posts an event whose
 * content is TERMS_AND_CONDITIONS.
 */
package com.dalletec.presentation.ui.more

import app.more.items.StepData
import com.dalletec.app.UnderApp
import com.dalletec.business.service.analytics.MoreTermsAndConditionsClickEvent
import com.dalletec.domain.model.TermsType
import com.dalletec.posture.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import menu.MoreItemModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The more tab's view model under App; which documents are enabled comes from Remote Config, whose
// stand-in here has only the values a test gives it.
@RunWith(RobolectricTestRunner::class)
class MoreViewModelTest {

    @get:Rule
    val run = UnderApp()

    /**
     * The defaults are set before the view model is fetched, so its rows are built from them.
     * Privacy is always off here, which leaves terms as the only switch.
     */
    private fun viewModel(terms: Boolean): MoreViewModel {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SHOW_TERMS_OF_USE" to terms, "SHOW_PRIVACY_AND_POLICY" to false))
        return run.koin.get()
    }

    @Test
    fun termsRowOpensTheTermsAndLogsTheClick() {
        val vm = viewModel(terms = true)
        val rows = vm.moreItems.value!!

        // Terms header, terms row, others header, settings, subscription, support, logout.
        assertEquals(7, rows.size)
        assertEquals(R.string.more_terms, (rows[0] as StepData).textRes)
        val termsRow = rows[1] as MoreItemModel
        assertEquals(R.string.more_terms_and_conditions, termsRow.titleRes)
        assertEquals(R.string.more_others, (rows[2] as StepData).textRes)
        // The last row, logout, is drawn in md_red_500.
        assertEquals(R.color.md_red_500, (rows.last() as MoreItemModel).colorRes)

        termsRow.onClick()
        run.waitFor { run.events().isNotEmpty() }
        assertEquals(listOf(MoreTermsAndConditionsClickEvent.eventName), run.events())
        assertEquals(TermsType.TERMS_AND_CONDITIONS, vm.termsEventLiveData.value!!.content)
    }

    @Test
    fun termsSectionIsLeftOutWhenNoDocumentIsEnabled() {
        val vm = viewModel(terms = false)
        val rows = vm.moreItems.value!!
        // 5 rows: the others header plus settings, subscription, support and logout.
        assertEquals(5, rows.size)
        assertEquals(R.string.more_others, (rows[0] as StepData).textRes)
        // App's version, from its environment configuration.
        assertEquals("Version 1.5.2 (299)", vm.versionText.value)
    }
}
