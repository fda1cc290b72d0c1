/*
 * Builds a freehand line out of points, turning them into PathShape strokes that are smoothed with
 * quadratic curves. initShapes replays the stored dots in canvas coordinates. After that, move
 * events either append points while drawing is on, or shift every point and rebuild the strokes
 * from scratch. The points list is the shared state that hit testing, the anchor and the saved
 * model all read. Once release turns drawing off, a touch only counts when it lands near a stored
 * point.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.Paint
import android.graphics.PointF
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import shapes.CanvasShape
import shapes.PathShape
import kotlin.math.abs

class ScribbleComponent(private val dots: List<DotPosition>, private val color: Int, private var drawing: Boolean) : CanvasComponent() {

    /**
     * Shapes handed out by getShapes, in insertion order.
     */
    private val strokes = mutableListOf<PathShape>()
    /**
     * A null value means the next point opens a new stroke with moveTo instead of extending the
     * current one.
     */
    private var currentStroke: PathShape? = null
    /**
     * Every accepted point is kept here, including points too close to draw a curve.
     */
    private val points = mutableListOf<PointF>()

    private fun createStroke() = PathShape().apply {
        setStrokeWidth(dotSettings.lineWidth)
        paint.style = Paint.Style.STROKE
        this.color = this@ScribbleComponent.color
        path.reset()
    }

    private fun addPoint(point: PointF) {
        if (currentStroke == null) {
            val stroke = createStroke()
            strokes.add(stroke)
            currentStroke = stroke
            stroke.path?.moveTo(point.x, point.y)
        } else {
            // Points closer than 4 px to the last one on both axes are stored but add no curve.
            // For example, with the last point at (10,10), the point (12,13) is skipped, while
            // (15,10) curves through control (10,10) to (12.5,10).
            val lastPoint = points.last()
            val tolerance = 4f
            if (abs(point.x - lastPoint.x) >= tolerance || abs(point.y - lastPoint.y) >= tolerance) {
                // Smooths the stroke with a curve ending at the midpoint of the last two points
                currentStroke?.path?.quadTo(
                    lastPoint.x, lastPoint.y,
                    (point.x + lastPoint.x) / 2f,
                    (point.y + lastPoint.y) / 2f
                )
            }
        }
        points.add(point)
    }

    override fun initShapes() {
        // Replays every stored dot
        dots.forEach {
            addPoint(toCanvasPoint(it.pointF))
        }
        // Adds an empty stroke that is not the current stroke, so points drawn later still extend
        // the replayed stroke when there was one.
        strokes.add(createStroke())
    }

    override fun hitTest(pointF: PointF): TouchParams? {
        // While drawing, the component claims every touch, wherever it lands.
        if (drawing) {
            return TouchParams(this, "", null)
        }
        val isTouch = points.any {
            val distance = pointF.distanceTo(it)
            distance < touchRadius()
        }
        return if (isTouch) {
            TouchParams(this, "", null)
        } else {
            null
        }
    }

    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeMoveComponentEvent) {
            if (drawing) {
                addPoint(event.pointF)
            } else {
                // Moving shifts the points in place, then drops every stroke and feeds the points
                // back in, so a single new stroke is rebuilt from them.
                points.forEach {
                    it.x += event.deltaX
                    it.y += event.deltaY
                }
                currentStroke = null
                strokes.clear()
                val list = points.toList()
                points.clear()
                list.forEach {
                    addPoint(it)
                }
            }
        }
        // The width is refreshed on any event, not only on moves.
        strokes.forEach {
            it.setStrokeWidth(getStrokeWidth())
        }
    }

    /**
     * Returns the top-right corner of the points' bounding box, or (0,0) when there are no points.
     */
    override fun getAnchorPoint(): PointF {
        val maxX = points.maxByOrNull { it.x }?.x ?: 0f
        val minY = points.minByOrNull { it.y }?.y ?: 0f
        return PointF(maxX, minY)
    }

    override fun getShapes(): Map<String, CanvasShape> {
        return strokes.toLinkedHashMapIndexed()
    }

    override fun release() {
        drawing = false
    }

    override fun toComponentModel(): ComponentModel = ComponentModel(
        points.mapIndexed { index, pointF ->
            DotPosition("$index", pointF)
        },
        ComponentType.SCRIBBLE, color
    )
}
