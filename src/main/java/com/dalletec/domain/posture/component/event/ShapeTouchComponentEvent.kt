/*
 * Event for a single touch on a shape, carrying its id, the touch point and the owning component.
 */
package com.dalletec.domain.posture.component.event

import android.graphics.PointF
import com.dalletec.domain.posture.component.CanvasComponent
import posture.canvas.ComponentEvent

class ShapeTouchComponentEvent(
    val shapeId: String,
    val pointF: PointF,
    private val componentOwner: CanvasComponent,
) : ComponentEvent {
    override fun getComponent(): CanvasComponent? = componentOwner
}
