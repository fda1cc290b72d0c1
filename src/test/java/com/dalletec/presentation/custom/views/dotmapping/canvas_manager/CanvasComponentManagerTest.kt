/*
 * Drives CanvasComponentManager with synthetic single-pointer MotionEvents over one editable line
 * built by the app's ComponentFactory. It checks both the line's stored dots and what the manager
 * reports through its listener. The Listener records every selection callback and removal id in
 * order, while the lambda passed to the manager counts redraw requests. initComponents must run
 * before any touch, because the manager only knows the components it was given there. With
 * readOnly set, the same drag leaves the dots alone, and a tap on the line's marker reports the
 * line's id instead.
 */
package com.dalletec.presentation.custom.views.dotmapping.canvas_manager

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import app.model.ViewPort
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import posture.canvas.ComponentFactory
import posture.canvas.TouchParams

// Components of App's component factory in the canvas manager, under App.
@RunWith(RobolectricTestRunner::class)
class CanvasComponentManagerTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Records only selection and removal callbacks; touch move and touch end are accepted and
     * dropped, so the tests assert nothing about them.
     */
    private class Listener : CanvasComponentManager.CanvasManagerListener {
        val selected = mutableListOf<Pair<CanvasComponent?, Boolean>>()
        val removed = mutableListOf<String?>()
        override fun onTouchMove(touchParams: TouchParams, touchPoint: PointF) = Unit
        override fun onTouchEnd() = Unit
        override fun onComponentSelected(component: CanvasComponent?, released: Boolean) {
            selected += component to released
        }
        override fun onComponentRemoved(id: String?) {
            removed += id
        }
    }

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a fresh
     * manager and listener, and redraws starts at zero.
     */
    private val listener = Listener()
    private var redraws = 0
    private val manager = CanvasComponentManager(listener) { redraws++ }
    /**
     * A 600 by 600 view port, so every point touched in these tests, up to (400, 350), lies inside
     * it.
     */
    private val viewPort = ViewPort(SizeF(600f, 600f))

    // A saved line from (100, 100) to (300, 300).
    private fun line(): CanvasComponent = run.koin.get<ComponentFactory>().createComponents(
        listOf(
            ComponentModel(
                listOf(DotPosition("START_ID", PointF(100f, 100f)), DotPosition("END_ID", PointF(300f, 300f))),
                ComponentType.LINE,
                colorInt = Color.YELLOW,
            )
        ),
        isEditable = true
    ).single()

    /**
     * Builds a one-pointer event whose down time and event time are both now, with meta state 0,
     * and returns whether the manager consumed it. The event is recycled afterwards because obtain
     * takes it from a shared pool.
     */
    private fun touch(action: Int, x: Float, y: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        return manager.onTouchEvent(event).also { event.recycle() }
    }

    /**
     * A drag is exactly three events: down at the start, a single move straight to the end, and up
     * at the end, with no points in between.
     */
    private fun drag(from: PointF, to: PointF) {
        touch(MotionEvent.ACTION_DOWN, from.x, from.y)
        touch(MotionEvent.ACTION_MOVE, to.x, to.y)
        touch(MotionEvent.ACTION_UP, to.x, to.y)
    }

    @Test
    fun draggingAnEndOfALineMovesItAndReportsTheTouchAndTheRelease() {
        val line = line()
        manager.initComponents(viewPort, listOf(line))

        drag(PointF(300f, 300f), PointF(400f, 350f))

        // dotsPool keeps its order: index 1 is END_ID, the dot grabbed at (300, 300), and index 0
        // is START_ID, which must not follow it.
        assertEquals(PointF(400f, 350f), line.toComponentModel()!!.dotsPool[1].pointF)
        assertEquals(PointF(100f, 100f), line.toComponentModel()!!.dotsPool[0].pointF)
        // Selection is reported twice, in order: with released false when the touch grabs the
        // line, and with true when it lets go.
        assertEquals(listOf<Pair<CanvasComponent?, Boolean>>(line to false, line to true), listener.selected)
        assertTrue(listener.removed.isEmpty())
        assertTrue(redraws > 0)
    }

    @Test
    fun inDeleteModeTheLineStaysPutAndItsMarkerAsksToRemoveIt() {
        val line = line()
        manager.initComponents(viewPort, listOf(line), readOnly = true)

        // Dragging from the same end as the first test shows that readOnly disables moving dots.
        // The line's ends are (100, 100) and (300, 300), so its anchor is (300, 100).
        drag(PointF(300f, 300f), PointF(400f, 350f))
        assertEquals(PointF(300f, 300f), line.toComponentModel()!!.dotsPool[1].pointF)
        assertTrue(listener.removed.isEmpty())

        // The marker sits at the line's anchor: its largest x and smallest y.
        touch(MotionEvent.ACTION_DOWN, 300f, 100f)
        touch(MotionEvent.ACTION_UP, 300f, 100f)

        // Compared as a set, so the check holds whether the removal was reported once or more than
        // once.
        assertEquals(setOf(line.id), listener.removed.toSet())
        assertEquals(PointF(300f, 300f), line.toComponentModel()!!.dotsPool[1].pointF)
    }
}
