package posture.canvas

import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import kotlin.reflect.KClass

/**
 * Tracks the drawing progress of a single canvas component.
 *
 * @property progress The current progress value
 * @property componentModel The component's model containing its data and metadata
 * @property type The specific canvas component class type
 */
data class ComponentProgress(
    val progress: Int,
    val componentModel: ComponentModel,
    val type: KClass<out CanvasComponent>,
)
