/*
 * Handlers must null-check getComponent before acting on a single component.
 */
package posture.canvas

import com.dalletec.domain.posture.component.CanvasComponent

/**
 * Something that happened on the canvas. A null component addresses every component.
 */
interface ComponentEvent {
    fun getComponent(): CanvasComponent?
}
