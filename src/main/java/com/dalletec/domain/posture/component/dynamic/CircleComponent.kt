/*
 * Draws a circle on the canvas that can be dragged and resized by pinching. Two CircleShapes share
 * one centre: a transparent one keyed by the dot id and a stroked ring keyed "CIRCLE_ID".
 * initShapes builds both from the first dot position, or from an offset from the canvas centre.
 * hitTest matches touches near the ring or near the centre. onEvent moves both shapes, or resizes
 * them from a clamped pinch scale. toComponentModel saves the radius under the same
 * "RADIUS_PARAMS_KEY" that startRadius reads.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.Paint
import android.graphics.PointF
import androidx.core.content.ContextCompat
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toDotPositions
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import com.dalletec.domain.posture.component.event.ShapeMultiTouchComponentEvent
import params.ComponentParams
import shapes.CanvasShape
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class CircleComponent(
    private val dotPositions: List<DotPosition>,
    private val color: Int,
    private val params: ComponentParams?
) : CanvasComponent() {

    /**
     * This is lazy, so params is read on first use. When params is null or lacks the key,
     * DEFAULT_RADIUS is used.
     */
    private val startRadius by lazy {
        params?.floats?.get("RADIUS_PARAMS_KEY") ?: DEFAULT_RADIUS
    }

    private val shapes =
        LinkedHashMap<String, CircleShape>()

    /**
     * Pinch factor accumulated across multi-touch events. onEvent caps it at 5 with min, then
     * passes it through atLeast with 0.8.
     */
    private var pinchScale = 1f

    private lateinit var dotId: String

    /**
     * Divides out baseScale. initShapes multiplies the result by getScaleFactor() to get the
     * drawn radius.
     */
    fun currentRadius(): Float {
        return (shapes.values.firstOrNull()?.radius ?: startRadius) / baseScale
    }

    override fun toComponentModel(): ComponentModel {
        return ComponentModel(
            dotsPool = shapes.toDotPositions(),
            type = ComponentType.CIRCLE,
            colorInt = color,
            metadata = DensityUtils.componentParamsOf("RADIUS_PARAMS_KEY" to
                    (shapes.values.firstOrNull()?.radius ?: startRadius))
        )
    }

    override fun getAnchorPoint(): PointF {
        // dotId is lateinit, so this throws until initShapes has run. Example: centre (100,100)
        // and radius 50 give (150,50).
        return shapes[dotId]?.let {
            PointF(
                it.centerX + currentRadius(),
                it.centerY - currentRadius()
            )
        } ?: super.getAnchorPoint()
    }

    override fun initShapes() {
        // The existing radius is read before clear, so calling initShapes again keeps a resized
        // circle. Only when shapes is empty is the radius computed as startRadius / baseScale *
        // getScaleFactor().
        val radius = shapes.values.firstOrNull()?.radius ?: (currentRadius() * getScaleFactor())
        shapes.clear()
        val dotCoordinates = dotPositions.firstOrNull()
        dotId = dotCoordinates?.dotId ?: GeneralUtils.randomUuidNoDashes()
        // A stored point is mapped to canvas coordinates. Without any dot position, the circle is
        // placed by offsetFromCenter.
        val circleCenter = dotCoordinates?.pointF?.let { toCanvasPoint(it) } ?: offsetFromCenter()
        // Example: an 8px STROKE_WIDTH with baseScale 2 and scale factor 1.5 gives 8 / 2 * 1.5 =
        // 6px.
        val stroke = STROKE_WIDTH / baseScale * getScaleFactor()

        val circleShape = CircleShape().apply {
            centerX = circleCenter.x
            centerY = circleCenter.y
            this.radius = radius
            this.color = this@CircleComponent.color
            strokeWidth = stroke
            strokeWidth = stroke
            paint.style = Paint.Style.STROKE
        }
        val bgCircleShape = CircleShape().apply {
            centerX = circleCenter.x
            centerY = circleCenter.y
            this.radius = radius
            this.color = ContextCompat.getColor(getApplication(), android.R.color.transparent)
            strokeWidth = 0f
            strokeWidth = 0f
        }
        // Insertion order puts the ring last. Both shapes share a centre, so lastOrNull in hitTest
        // returns "CIRCLE_ID" when the centre is touched.
        shapes[dotId] = bgCircleShape
        shapes["CIRCLE_ID"] = circleShape
    }

    override fun hitTest(point: PointF): TouchParams? {
        // The ring is hit when the touch lies within touchRadius of the circumference, inside or
        // outside it. Example: centre (0,0), radius 50 and touch (0,45) give a distance of 45, and
        // |45 - 50| = 5.
        shapes["CIRCLE_ID"]?.apply {
            val centerPointF = toPointF()
            val distance = sqrt(
                (point.x - centerPointF.x).pow(2) + (point.y - centerPointF.y).pow(2)
            )
            val hitRadius = radius
            if (abs(distance - hitRadius) < touchRadius()) {
                return TouchParams(this@CircleComponent, "CIRCLE_ID", Dot("CIRCLE_ID"))
            }
        } ?: return null

        // The last added shape wins when several are under the touch point
        val entry = shapes.toList().lastOrNull {
            val dotPoint = it.second.toPointF()
            dotPoint.isWithinSquare(point, touchRadius())
        }
        return entry?.let { TouchParams(this, it.first, Dot(it.first)) }
    }

    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeMoveComponentEvent) {
            moveShapes(event.pointF)
        }

        if (event is ShapeMultiTouchComponentEvent) {
            // Example: pinchScale 2 and event scale 3 give 6, which min caps at 5.
            pinchScale = DensityUtils.atLeast(0.8f, min(pinchScale * event.scale, 5f))
            shapes.values.forEach {
                // The size is rebuilt from DEFAULT_RADIUS, not from startRadius or the previous
                // radius, and both shapes get the same value.
                it.radius = pinchScale * DEFAULT_RADIUS / baseScale
            }
            // The midpoint of the first two touches.
            moveShapes(event.pointF)
        }

        // The stroke is reset after every event, using the same formula as initShapes.
        shapes["CIRCLE_ID"]?.apply {
            strokeWidth =
                STROKE_WIDTH / baseScale * getScaleFactor()
        }
    }

    fun moveShapes(pointF: PointF) {
        for (shape in shapes) {
            shape.value.centerX = pointF.x
            shape.value.centerY = pointF.y
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getShapes(): MutableMap<String, CanvasShape> {
        // Generic casts are unchecked at runtime, so this returns the same map instance, and
        // writes made through it land in shapes.
        return shapes as MutableMap<String, CanvasShape>
    }

    companion object {
        /**
         * Both sizes are converted from dp to pixels once, when the companion object is
         * initialised.
         */
        private val STROKE_WIDTH = DensityUtils.dpToPx(4f)
        private val DEFAULT_RADIUS = DensityUtils.dpToPx(50f)
    }
}
