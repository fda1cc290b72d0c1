/*
 * Each callback has an empty default body, so a host overrides only the events it handles and the
 * canvas can call any of them unconditionally.
 */
package posture.canvas

import com.dalletec.domain.posture.component.CanvasComponent

/**
 * What a canvas of components reports to its host. Every callback is optional.
 */
interface CanvasEventListener {
    /**
     * The full list of components after they were (re)initialised.
     */
    fun onComponentsChanged(components: List<CanvasComponent>) {}

    /**
     * A component is being touched (released false) or was let go (released true); null when the
     * touch ended on no component.
     */
    fun onComponentSelected(component: CanvasComponent?, released: Boolean) {}

    /**
     * The remove marker of the component with this id was tapped.
     */
    fun onComponentRemoved(id: String?) {}

    /**
     * Ignored unless overridden; by its type, text cannot be null.
     */
    fun onTextChanged(text: String) {}
}
