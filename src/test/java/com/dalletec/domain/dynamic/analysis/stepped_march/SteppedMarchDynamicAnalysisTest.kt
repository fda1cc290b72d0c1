/*
 * Drives the stepped-march analysis the way an editor would, frame by frame. Marked states live in
 * a map sorted by frame. Each edit is reduced once before the change and once after it, each time
 * against the neighbouring marked frames, and a state the analysis reports as default is removed.
 * The test marks the left foot through its three periods and checks which choices each reduced
 * state enables. It then passes the marked frames to the result processor and checks the per-foot
 * result and the two charts.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import app.model.VideoParams
import chart.ChartData
import chart.ChartStateList
import chart.LineChartEntry
import com.dalletec.app.UnderApp
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState.Classification
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState.FootSide
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState.Period
import dynamic.DynamicAnalysisState
import dynamic.ProgressDynamicState
import java.io.File
import java.util.TreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The editor that drives the analyses is not in the build yet: its steps are repeated here (the
// state of a frame reduced with the nearest marked frames before and after it, default states not
// kept, then the results and charts of the marked frames).
// Under App, whose Koin gives the analysis its context.
@RunWith(RobolectricTestRunner::class)
class SteppedMarchDynamicAnalysisTest {
    @get:Rule
    val run = UnderApp()

    private val analysis = steppedMarchAnalysis
    /**
     * Sorted by frame number, so headMap and tailMap return the neighbouring marked frames in
     * order.
     */
    private val marked = TreeMap<Int, DynamicAnalysisState>()

    /**
     * Both views leave out the frame itself. The earlier frames are reversed so the nearest comes
     * first. For frame 20 with 10 and 30 marked, the previous list is [10] and the next list is
     * [30].
     */
    private fun reduce(frame: Int, state: DynamicAnalysisState?) = analysis.processor.processUntyped(
        state,
        marked.headMap(frame).values.reversed(),
        marked.tailMap(frame, false).values.toList()
    ) as SteppedMarchState

    private fun edit(frame: Int, change: (SteppedMarchState) -> SteppedMarchState): SteppedMarchState {
        // The inner reduce fills in what the neighbours imply before the change is applied. The
        // outer reduce checks the changed state against the neighbours again.
        val state = reduce(frame, change(reduce(frame, marked[frame])))
        // A default state is removed rather than stored, so clearing a frame leaves no entry in
        // marked.
        if (analysis.checkIsDefault(state)) marked.remove(frame) else marked[frame] = state
        return state
    }

    @Test
    fun marksOneFootThroughItsPeriodsAndChartsIt() {
        // With nothing marked, a blank frame offers no period until a foot is chosen.
        assertFalse(reduce(10, null).periodInitialEnabled)
        assertTrue(edit(10) { it.copy(footSide = FootSide.LEFT) }.periodInitialEnabled)
        edit(10) { it.copy(period = Period.INITIAL, classification = Classification.PRONATED) }
        val second = edit(20) { it.copy(footSide = FootSide.LEFT, period = Period.MIDDLE, classification = Classification.NEUTRAL) }
        // Frame 10 already holds the initial period, so frame 20 can't pick initial but can still
        // pick final.
        assertFalse(second.periodInitialEnabled)
        assertTrue(second.periodFinalEnabled)
        edit(30) { it.copy(footSide = FootSide.LEFT, period = Period.FINAL, classification = Classification.SUPINE) }

        // Only reduced, never stored. With all three left-foot periods marked, frame 40 can't take
        // the left foot or the middle period, but the right foot is offered.
        val fourth = reduce(40, SteppedMarchState(footSide = FootSide.LEFT))
        assertFalse(fourth.footLeftEnabled)
        assertTrue(fourth.footRightEnabled)
        assertFalse(fourth.periodMiddleEnabled)
        // Clearing the foot clears its period and classification: the frame is no longer kept.
        edit(10) { it.copy(footSide = null) }
        assertFalse(10 in marked)
        // Marked again, so the results below have three left-foot states.
        edit(10) { it.copy(footSide = FootSide.LEFT, period = Period.INITIAL, classification = Classification.PRONATED) }

        val frames = marked.map { (frame, state) -> ProgressDynamicState(frame, state) }
        val files = hashMapOf(10 to File("f10.jpg"), 20 to File("f20.jpg"), 30 to File("f30.jpg"))
        val videoParams = VideoParams(100, 10_000)
        // Frames 10, 20 and 30 become the left foot's states in frame order, each paired with the
        // file of its frame. No right-foot frame is marked, so rightFoot is null.
        val result = analysis.resultProcessor.processStateList(frames, videoParams, files) as SteppedMarchResultModel
        assertNull(result.rightFoot)
        assertEquals(
            listOf("Initial\nPronated", "Middle\nNeutral", "End\nSupine"),
            result.leftFoot!!.states.map { it.description }
        )
        assertEquals(File("f20.jpg"), result.leftFoot!!.states[1].imageFile)

        val charts = analysis.resultProcessor.buildFrameResults(frames, videoParams, files)!!
        val chart = charts[0] as ChartData
        assertEquals("Stepped march - Left foot", chart.title)
        // The chart's second series has one entry per marked frame, in frame order.
        assertEquals(
            listOf(LineChartEntry(100, 200f), LineChartEntry(200, 300f), LineChartEntry(300, 400f)),
            chart.chartConfig.entries[1].entries
        )
        // The second item is a state list with one frame for each of the three marked frames.
        assertEquals(3, (charts[1] as ChartStateList).frames.size)
    }
}
