/*
 * Event for a two-finger touch on a shape, giving the pinch scale and the midpoint of the first
 * two touch points.
 */
package com.dalletec.domain.posture.component.event

import android.graphics.PointF
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.posture.component.CanvasComponent
import posture.canvas.ComponentEvent

class ShapeMultiTouchComponentEvent(
    shapeId: String,
    val pointFList: List<PointF>,
    val lastPointFList: List<PointF>,
    private val componentOwner: CanvasComponent,
) : ComponentEvent {
    /**
     * Current distance between the first two points divided by the previous one, so points 100
     * apart after 50 give 2; 1 when no previous points exist, otherwise both lists need two
     * entries.
     */
    val scale =
        if (lastPointFList.isEmpty()) {
            1f
        } else {
            (pointFList[0].distanceTo(pointFList[1]) / lastPointFList[0].distanceTo(lastPointFList[1])).toFloat()
        }

    // Midpoint between the first two touch points.
    val pointF by lazy {
        // Destructuring needs at least two points in the list.
        val (p0, p1) = pointFList.toList()
        val right = DensityUtils.maxOf(p0.x, p1.x)
        val top = DensityUtils.maxOf(p0.y, p1.y)
        val left = DensityUtils.minOf(p0.x, p1.x)
        val bottom = DensityUtils.minOf(p0.y, p1.y)
        PointF((left + right) / 2f, (top + bottom) / 2f)
    }

    override fun getComponent(): CanvasComponent? = componentOwner
}
