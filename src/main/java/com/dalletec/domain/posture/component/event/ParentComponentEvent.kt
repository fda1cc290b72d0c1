/*
 * Event carrying a map of shapes by string key; it names no owning component, so getComponent
 * returns null.
 */
package com.dalletec.domain.posture.component.event

import com.dalletec.domain.posture.component.CanvasComponent
import posture.canvas.ComponentEvent
import shapes.CanvasShape

data class ParentComponentEvent(val shapesMap: Map<String, CanvasShape>) : ComponentEvent {
    override fun getComponent(): CanvasComponent? = null
}
