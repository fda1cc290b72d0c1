/*
 * Checks the two v1 dynamic-analysis panels built by their providers. Each provider answers
 * matches only for its own DynamicAnalysisId and builds a view whose checkboxes mirror a state
 * given to update. The view's listener is set before update, which shows that update itself emits
 * nothing and only a user click produces a reported DynamicAnalysisState. For the stepped march,
 * each click starts from the state left by the previous one, so two clicks yield two reports, the
 * second holding both changes.
 */
package com.dalletec.presentation.dynamic.v1

import android.widget.CheckBox
import com.dalletec.app.UnderApp
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.squat.SquatState
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState
import com.dalletec.posture.R
import dynamic.DynamicAnalysisState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under App.
@RunWith(RobolectricTestRunner::class)
class DynamicAnalysisViewsTest {

    @get:Rule
    val run = UnderApp()

    private val context = run.app

    @Test
    fun theSquatProviderBuildsTheSquatPanelThatReportsTheTickedChange() {
        val provider = SquatDynamicAnalysisProvider()
        assertTrue(provider.matches(DynamicAnalysisId.SQUAT))
        assertFalse(provider.matches(DynamicAnalysisId.RUNNING))

        val view = provider.createView(context)
        assertEquals(DynamicAnalysisId.SQUAT, view.dynamicAnalysisId)
        val reported = mutableListOf<DynamicAnalysisState>()
        // Collected in order, so later assertions can count the reports and pick the last one.
        view.listener = { reported.add(it) }
        (view as SquatDynamicAnalysisView).update(SquatState(squat = SquatState.SquatChange.PELVIC_FALL))
        val pelvicFall = view.view.requireViewById<CheckBox>(R.id.btPelvicFall)
        val valgus = view.view.requireViewById<CheckBox>(R.id.btValgism)
        // Showing a state reports nothing back.
        assertTrue(pelvicFall.isChecked)
        assertTrue(reported.isEmpty())

        // Clicking valgus reports a state whose squat change is VALGUS_KNEE, replacing the
        // PELVIC_FALL that was shown; single fails if the click reported anything other than
        // exactly one state.
        valgus.performClick()
        assertEquals(SquatState.SquatChange.VALGUS_KNEE, (reported.single() as SquatState).squat)
    }

    @Test
    fun steppedMarchTogglesBuildOnEachOtherAndFollowTheEnabledFlags() {
        val view = SteppedMarchDynamicAnalysisProvider().createView(context) as SteppedMarchDynamicAnalysisView
        val reported = mutableListOf<DynamicAnalysisState>()
        view.listener = { reported.add(it) }
        // classificationEnabled true lets neutral be ticked; nothing here enables the start box,
        // so it stays disabled.
        view.update(SteppedMarchState(footSide = SteppedMarchState.FootSide.RIGHT, classificationEnabled = true))

        val right = view.requireViewById<CheckBox>(R.id.btRightFoot)
        val neutral = view.requireViewById<CheckBox>(R.id.btNeutral)
        val start = view.requireViewById<CheckBox>(R.id.btStart)
        assertTrue(right.isChecked)
        assertTrue(neutral.isEnabled)
        assertFalse(start.isEnabled)

        // Unticking the right foot and then ticking neutral reports a state that carries both.
        right.performClick()
        neutral.performClick()
        val last = reported.last() as SteppedMarchState
        assertEquals(null, last.footSide)
        assertEquals(SteppedMarchState.Classification.NEUTRAL, last.classification)
        // Two reports, one per click, and none from update.
        assertEquals(2, reported.size)
    }
}
