/*
 * Stores canvas components per integer index in an insertion-ordered map and turns that map into
 * LiveData state for the view. addComponent puts a component at an index, and publishState then
 * rebuilds three things: the non-empty indices, one group per palette color, and the frame data
 * for currentIndex. When a palette color has no angle at currentIndex, interpolateComponents adds
 * one that lies between the nearest earlier and later angles of that color. Set currentIndex
 * before calling publishState, because every derived value reads it.
 */
package posture.mapping

import android.app.Application
import android.graphics.PointF
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dalletec.domain.commons.extensions.minus
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.dynamic.AngleComponent
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.domain.posture.mapping.DotMappingData
import posture.canvas.ColorComponents
import posture.canvas.ComponentFactory
import posture.canvas.ComponentProgress

class ComponentMappingViewModel(
    val app: Application,
    val containerSizeF: SizeF,
    val componentCreator: ComponentFactory
) {

    /**
     * Holds one resolved color per ColorSelection value, in enum order, and is computed once at
     * construction. Grouping and interpolation only consider colors in this list.
     */
    val colorResources: List<Int> = ColorSelection.values().map { option ->
        ContextCompat.getColor(app, option.colorRes)
    }

    val mappingLiveData = MutableLiveData<DotMappingData>()
    val activeIndicesLiveData = MutableLiveData<List<Int>>()
    val colorGroupsLiveData = MutableLiveData<List<ColorComponents>>()
    /**
     * These can be reassigned to other LiveData and are read only when publishing. A null value
     * falls back to ABSOLUT here and to false for the delete flag.
     */
    var angleVisualization: LiveData<AngleVisualization> = MutableLiveData()
    var booleanLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Changing this value does not publish anything by itself.
     */
    var currentIndex = 0

    var componentsMap = LinkedHashMap<Int, List<CanvasComponent>>()

    /**
     * If a component with the same id is already at this index, the call does nothing and nothing
     * is published. Otherwise the stored list is replaced by a copy with the component appended.
     * Passing publish = false lets a caller add several components and then call publishState
     * once.
     */
    fun addComponent(component: CanvasComponent, index: Int = currentIndex, publish: Boolean = true) {
        val components = componentsMap[index].orEmpty()
        if (components.none { it.id == component.id }) {
            componentsMap[index] = components.toMutableList().apply { add(component) }
            if (publish) publishState()
        }
    }


    fun publishState(){
        // The keys come out in map insertion order, not sorted by index.
        activeIndicesLiveData.value = componentsMap.filter { it.value.orEmpty().isNotEmpty() }.keys.toList()

        colorGroupsLiveData.value = buildColorGroups()
        val componentsForFrame = currentComponents().orEmpty()

        val interpolatedComponents = interpolateComponents()
        mappingLiveData.value = DotMappingData(
            null,
            allComponents = componentsForFrame,
            allTransitionComponents = interpolatedComponents,
            deleteMode = booleanLiveData.value ?: false,
            angleVisualization = angleVisualization.value ?: AngleVisualization.ABSOLUT
        )
    }

    /**
     * Each component is tagged with the index it came from as its progress. Components with a null
     * model, or whose color is not in the palette, appear in no group.
     */
    fun buildColorGroups(): List<ColorComponents> {
        return colorResources.map { colorInt ->
            ColorComponents(
                colorInt = colorInt,
                components = componentsMap.flatMap { (index, components) ->
                    components
                        .filter { it.model?.colorInt == colorInt }
                        .mapNotNull { canvasComponent ->
                            val model = canvasComponent.model ?: return@mapNotNull null
                            ComponentProgress(
                                progress = index,
                                componentModel = model,
                                type = canvasComponent::class
                            )
                        }
                }
            )
        }
    }

    fun currentComponents(): List<CanvasComponent>? {
        return componentsMap[currentIndex]
    }

    // For each color without an angle at the current index, interpolates one between
    // the nearest earlier and later indices that have an angle of that color.
    fun interpolateComponents(): List<CanvasComponent> {
        val interpolatedComponents = mutableListOf<CanvasComponent>()

        // Both lists are sorted by key, and the earlier list is reversed, so firstOrNull below
        // finds the nearest index on each side.
        val keysAfterCurrentIndex = componentsMap.toList().sortedBy { (key, _) -> key }
            .filter { (key, value) -> key > currentIndex }
        val keysBeforeCurrentIndex = componentsMap.toList().sortedBy { (key, _) -> key }
            .filter { (key, _) -> key < currentIndex }.asReversed()

        colorResources.forEach { colorInt ->
            val nextAngle = keysAfterCurrentIndex
                .firstOrNull { (key, value) -> key > currentIndex && value.findAngle(colorInt) != null }
                ?.run { first to second.findAngle(colorInt)!! }
            val prevAngle = keysBeforeCurrentIndex
                .firstOrNull { (key, value) -> key < currentIndex && value.findAngle(colorInt) != null }
                ?.run { first to second.findAngle(colorInt)!! }

            val currentAngle = currentComponents()?.findAngle(colorInt)

            // Interpolation happens only between two known angles. At either end of the range
            // there is no extrapolation, and an angle that already exists at currentIndex is kept.
            if(nextAngle != null && prevAngle != null && currentAngle == null){
                val (keyNext, nextA) = nextAngle
                val (keyPrev, prevA) = prevAngle


                val keyDiff = keyNext - keyPrev
                val currentDiff = currentIndex - keyPrev
                // With prev at 2, next at 6 and current at 3, the factor is 1/4 = 0.25, so each
                // dot moves a quarter of the way. keyDiff is never zero, because keyPrev <
                // currentIndex < keyNext.
                val interpolFactor = currentDiff.toFloat() / keyDiff

                val colorInt = prevA.model?.colorInt ?: return@forEach
                // Both angles need exactly three dots, otherwise this color is skipped.
                val nextDotsPool = nextA.model?.dotsPool
                    ?.takeIf { it.size == 3 } ?: return@forEach
                val prevDotsPool = prevA.model?.dotsPool
                    ?.takeIf { it.size == 3 } ?: return@forEach

                val newDotsPool = mutableListOf<DotPosition>()
                for (i in 0..2) {
                    val diff = nextDotsPool[i].pointF - prevDotsPool[i].pointF
                    val dotPos = PointF(
                        prevDotsPool[i].pointF.x + diff.x * interpolFactor,
                        prevDotsPool[i].pointF.y + diff.y * interpolFactor
                    )
                    // Each generated dot gets a fresh id rather than reusing the ids of the source
                    // dots.
                    newDotsPool.add(DotPosition(GeneralUtils.randomUuidNoDashes(), dotPos))
                }

                val newComponent = AngleComponent(
                    newDotsPool,
                    colorInt,
                    name = nextA.model?.name ?: prevA.model?.name
                )

                interpolatedComponents.add(newComponent)
            }
        }

        return interpolatedComponents
    }

    /**
     * The model is rebuilt on each access.
     */
    private val CanvasComponent.model get() = toComponentModel()

    /**
     * Returns the first angle of this color in list order. Any other angles of the same color are
     * ignored.
     */
    private fun List<CanvasComponent>.findAngle(colorInt: Int): AngleComponent? {
        return filterIsInstance<AngleComponent>()
            .find { it.model?.colorInt == colorInt }
    }
}
