package posture.canvas

import android.app.Application
import androidx.core.content.ContextCompat
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.getColorResource
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.dynamic.AngleComponent
import com.dalletec.domain.posture.component.dynamic.ArrowComponent
import com.dalletec.domain.posture.component.dynamic.CircleComponent
import com.dalletec.domain.posture.component.dynamic.LineComponent
import com.dalletec.domain.posture.component.dynamic.ScribbleComponent
import com.dalletec.domain.posture.component.dynamic.SquareComponent
import com.dalletec.posture.R
import params.ComponentParams
import com.dalletec.business.service.PreferencesService

/**
 * Factory class responsible for creating canvas components and components models.
 *
 * This factory provides methods to create new component instances with default settings
 * and to instantiate components from their models.
 *
 * @property app The Android application context
 * @property defaultColor The default color integer to use for components without a specific color
 */
class ComponentFactory(
    private val app: Application,
    prefs: PreferencesService,
) {
    /**
     * Resolved once at construction. Changes to the drawing settings later are not seen by this
     * instance, only by a new factory.
     */
    private val defaultColor: Int = ContextCompat.getColor(app, prefs.getDotSettings().color.getColorResource())

    /**
     * Creates a new component of the specified type with default settings.
     *
     * @param type The type of component to create
     * @param color The color selection for the component
     * @return A new CanvasComponent instance, or null if the type is not recognized
     */
    fun createComponent(
        type: ComponentType,
        color: ColorSelection,
    ): CanvasComponent? {
        // Each call resolves the selection's color resource afresh, unlike defaultColor.
        val colorInt = ContextCompat.getColor(app, color.colorRes)
        // New components start with no dots. Any type not listed returns null, so callers must
        // handle a missing component.
        return when (type) {
            // A null name makes createAngleComponent fall back to the localized common_angle
            // string. New angles are always editable.
            ComponentType.ANGLE -> createAngleComponent(emptyList(), colorInt, null, null, isEditable = true)
            ComponentType.LINE -> LineComponent(emptyList(), colorInt)
            ComponentType.ARROW -> ArrowComponent(emptyList(), colorInt)
            ComponentType.CIRCLE -> CircleComponent(emptyList(), colorInt, null)
            // A new scribble starts in editing mode, while restored scribbles below start with it
            // off.
            ComponentType.SCRIBBLE -> ScribbleComponent(emptyList(), colorInt, drawing = true)
            // Squares with no stored params use DensityUtils.defaultParams(), the same fallback as
            // restored squares.
            ComponentType.SQUARE -> SquareComponent(emptyList(), colorInt, DensityUtils.defaultParams())
            else -> null
        }
    }

    /** createComponent under the name that the dynamic editor's component selector calls. */
    fun create(type: ComponentType, color: ColorSelection): CanvasComponent? = createComponent(type, color)

    /**
     * Creates components from their models.
     *
     * @param componentsModel List of component models to convert to actual components
     * @param isEditable Whether the created components should be editable
     * @return List of created CanvasComponent instances
     */
    fun createComponents(componentsModel: List<ComponentModel>, isEditable: Boolean): List<CanvasComponent> {
        val componentList = mutableListOf<CanvasComponent>()

        for (component in componentsModel) {
            // Use the component's specific color if available, otherwise use the default
            val componentColor = component.colorInt ?: defaultColor

            val c: CanvasComponent? = when (component.type) {
                // isEditable reaches only angle components. Every other type ignores it.
                ComponentType.ANGLE -> createAngleComponent(component.dotsPool, componentColor, component.name, component.metadata, isEditable)
                ComponentType.LINE -> LineComponent(component.dotsPool, componentColor)
                ComponentType.ARROW -> ArrowComponent(component.dotsPool, componentColor)
                ComponentType.CIRCLE -> CircleComponent(component.dotsPool, componentColor, component.metadata)
                ComponentType.SCRIBBLE -> ScribbleComponent(component.dotsPool, componentColor, drawing = false)
                ComponentType.SQUARE -> SquareComponent(component.dotsPool, componentColor, component.metadata ?: DensityUtils.defaultParams())
                else -> null
            }
            // Models with an unsupported type are dropped. The result can be shorter than
            // componentsModel, and its indexes then no longer match the input.
            c?.let { componentList.add(it) }
        }

        // The surviving components keep their input order.
        return componentList
    }

    /**
     * Creates an AngleComponent with the specified parameters.
     *
     * @param dotsPosition List of dot positions that define the angle
     * @param color The color integer for the component
     * @param name Optional name for the angle component
     * @param metadata Optional parameters for measurement display
     * @param isEditable Whether the component should be editable
     * @return A configured AngleComponent instance
     */
    fun createAngleComponent(dotsPosition: List<DotPosition>, color: Int, name: String?, metadata: ComponentParams?, isEditable: Boolean): AngleComponent =
        AngleComponent(
            dotsPosition = dotsPosition,
            order = color,
            withShadow = isEditable,
            name = name ?: app.getString(R.string.common_angle),
            params = metadata,
        )
}
