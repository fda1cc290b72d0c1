package posture.canvas

import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.component.CanvasComponent

/**
 * Encapsulates touch interaction data for canvas components.
 *
 * @property component The canvas component that is being touched or interacted with
 * @property shapeId The identifier of the touched shape within the component
 * @property zoomDot The optional zoom dot, or null if none applies
 */
data class TouchParams(
    val component: CanvasComponent,
    val shapeId: String,
    val zoomDot: Dot?,
)
