/*
 * Tests how DynamicSeekBarView turns touch into steps. Each test sets max and progress, records
 * only the callbacks that come from the user, and sends MotionEvents through the touch helper. A
 * step is 6 dp of finger travel. The first test drags left and back again. The second lays the bar
 * out again at a new width and checks that a tap at the new centre changes nothing.
 */
package com.dalletec.presentation.custom.views

import android.view.MotionEvent
import com.dalletec.app.UnderApp
import com.dravonor.model3d.dpToPx
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The dynamic editor's timeline: dragging slides the bar under the centre track, step by step.
@RunWith(RobolectricTestRunner::class)
class DynamicSeekBarViewTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun draggingAwayAndBackToTheLastSetStepReportsBothSteps() {
        val bar = DynamicSeekBarView(run.app, null)
        // The bar is 400 px wide, so its centre track sits at x = 200, where the drag starts.
        bar.layout(0, 0, 400, 100)
        bar.max = 10
        bar.progress = 3
        val reported = mutableListOf<Int>()
        // Only changes with fromUser set are collected, so setting progress to 3 in code adds
        // nothing to the list.
        bar.onProgressChanged = { progress, fromUser -> if (fromUser) reported += progress }
        val step = 6f.dpToPx()

        bar.touch(MotionEvent.ACTION_DOWN, 200f)
        // Moving left by two steps takes progress from 3 to 5, because the bar slides under the
        // fixed track.
        bar.touch(MotionEvent.ACTION_MOVE, 200f - 2 * step)
        assertEquals(5, bar.progress)
        bar.touch(MotionEvent.ACTION_MOVE, 200f)
        bar.touch(MotionEvent.ACTION_UP, 200f)
        // Going back to step 3, which was set in code, is still reported as a user change, after
        // 5.
        assertEquals(listOf(5, 3), reported)
        assertEquals(3, bar.progress)
    }

    @Test
    fun aBarLaidOutOrResizedAfterItsStepsWereSetKeepsItsStepUnderTheTrack() {
        val bar = DynamicSeekBarView(run.app, null)
        // Max and progress are set here while the bar has no size yet, before any layout.
        bar.max = 10
        bar.progress = 3
        val reported = mutableListOf<Int>()
        bar.onProgressChanged = { progress, fromUser -> if (fromUser) reported += progress }
        fun tapInPlace(x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach { bar.touch(it, x) }

        bar.layout(0, 0, 400, 100)
        tapInPlace(200f)
        // After the width grows from 400 to 600 px, the centre moves from 200 to 300, and step 3
        // must sit under the new centre.
        bar.layout(0, 0, 600, 100)
        tapInPlace(300f)
        // A down, move and up at the centre moves the bar by no step, so nothing is reported.
        assertEquals(emptyList<Int>(), reported)
        assertEquals(3, bar.progress)
    }

    /**
     * Each event is at y = 50, the middle of the 100 px tall bar, and is recycled once the view
     * has handled it.
     */
    private fun DynamicSeekBarView.touch(action: Int, x: Float) = MotionEvent.obtain(0L, 0L, action, x, 50f, 0).also {
        onTouchEvent(it)
        it.recycle()
    }
}
