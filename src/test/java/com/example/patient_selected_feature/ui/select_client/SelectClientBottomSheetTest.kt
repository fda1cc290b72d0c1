/*
 * Starts a bare PermissionActivity, shows the patient picker on it in one of two ways, and reads
 * the BottomSheetBehavior of the sheet's dialog. behavior flushes pending fragment transactions
 * and the looper, so the one SelectClientBottomSheet has its dialog before the behavior is read.
 */
package com.example.patient_selected_feature.ui.select_client

import androidx.core.os.bundleOf
import com.dalletec.app.UnderApp
import com.dalletec.presentation.ui.PermissionActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import navigation.PatientNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The patient picker under App, shown by the app's PatientNavigation over a screen of the app.
@RunWith(RobolectricTestRunner::class)
class SelectClientBottomSheetTest {

    @get:Rule
    val run = UnderApp()

    private fun behavior(show: (PermissionActivity) -> Unit): BottomSheetBehavior<*> {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        show(activity)
        activity.supportFragmentManager.executePendingTransactions()
        run.idle()
        // single() fails the test if the sheet was not added exactly once.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectClientBottomSheet>().single()
        return (sheet.dialog as BottomSheetDialog).behavior
    }

    // By default the sheet opens maximized (setupOnShowListener); with MAX_KEY false, as the
    // comparison's posture picker builds it, it keeps the collapsed step.
    @Test
    fun sheetOpensExpandedUnlessAskedNotToMaximize() {
        // The navigation shows the sheet without MAX_KEY, so the default maximized path applies.
        val maximized = behavior { run.koin.get<PatientNavigation>().show(it.supportFragmentManager) }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, maximized.state)
        assertTrue(maximized.skipCollapsed)

        val plain = behavior {
            // Built by hand with MAX_KEY false; the tag only names the fragment transaction.
            SelectClientBottomSheet().apply { arguments = bundleOf("MAX_KEY" to false) }.show(it.supportFragmentManager, "select_client")
        }
        assertFalse(plain.skipCollapsed)
    }
}
