/*
 * Event for a shape dragged by touch, carrying its new point and owning component.
 */
package com.dalletec.domain.posture.component.event

import android.graphics.PointF
import com.dalletec.domain.posture.component.CanvasComponent
import posture.canvas.ComponentEvent

class ShapeMoveComponentEvent(
    val shapeId: String,
    val pointF: PointF,
    lastPointF: PointF,
    private val componentOwner: CanvasComponent,
) : ComponentEvent {
    /**
     * A move from last point (10,5) to new point (14,2) gives deltaX 4 and deltaY -3.
     */
    val deltaX = pointF.x - lastPointF.x
    val deltaY = pointF.y - lastPointF.y

    override fun getComponent(): CanvasComponent? = componentOwner
}
