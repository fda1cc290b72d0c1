/*
 * Runs ComponentMappingViewModel on a 600 by 600 canvas, using angles made by the ComponentFactory
 * from the rule's Koin container. Each test places angles at frame indices with addComponent and
 * then moves currentIndex. The first test reads interpolateComponents between two keyframes. The
 * second reads the LiveData that publishState fills.
 */
package posture.mapping

import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import posture.canvas.ComponentFactory

// The editor's component mapping over App's component factory, under App.
@RunWith(RobolectricTestRunner::class)
class ComponentMappingViewModelTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Lazy, so both are made on first use inside a test body, after the rule has started run.
     */
    private val factory by lazy { run.koin.get<ComponentFactory>() }
    private val mapping by lazy { ComponentMappingViewModel(run.app, SizeF(600f, 600f), factory) }

    /**
     * Makes one editable angle of the given colour. Its dots are named dot0, dot1 and so on, in
     * the order the points are given, and it is sized to the same 600 by 600 viewport as the
     * mapping.
     */
    private fun angle(colorInt: Int, vararg points: PointF): CanvasComponent {
        val model = ComponentModel(
            points.mapIndexed { i, p -> DotPosition("dot$i", p) },
            ComponentType.ANGLE,
            colorInt = colorInt,
        )
        // single() fails the test unless the factory turns the one model into exactly one
        // component.
        return factory.createComponents(listOf(model), isEditable = true).single().apply {
            updateViewPort(SizeF(600f, 600f))
        }
    }

    @Test
    fun aFrameBetweenTwoAnglesOfAColourGetsTheAngleInterpolatedByItsPlace() {
        val color = mapping.colorResources.first()
        mapping.addComponent(angle(color, PointF(100f, 100f), PointF(200f, 200f), PointF(300f, 100f)), index = 2)
        mapping.addComponent(angle(color, PointF(500f, 100f), PointF(200f, 600f), PointF(300f, 500f)), index = 6)

        // A quarter of the way from frame 2 to frame 6.
        mapping.currentIndex = 3
        val interpolated = mapping.interpolateComponents().single()
        interpolated.updateViewPort(SizeF(600f, 600f))
        val dots = interpolated.toComponentModel()!!.dotsPool.map { it.pointF.x to it.pointF.y }
        // Dots pair by position: dot0 goes from (100,100) to (500,100), dot1 from (200,200) to
        // (200,600) and dot2 from (300,100) to (300,500). At frame 3 the fraction is (3 - 2) / (6
        // - 2) = 0.25, so dot0's x is 100 + 0.25 × 400 = 200, dot1's y is 200 + 100 = 300 and
        // dot2's y is 100 + 100 = 200.
        assertEquals(listOf(200f to 100f, 200f to 300f, 300f to 200f), dots)

        // Nothing is extrapolated past the last angle, and a frame holding an angle keeps its own.
        mapping.currentIndex = 7
        assertTrue(mapping.interpolateComponents().isEmpty())
        mapping.currentIndex = 6
        assertTrue(mapping.interpolateComponents().isEmpty())
    }

    @Test
    fun publishedStateListsTheFramesWithComponentsAndTheCurrentFramesComponents() {
        val color = mapping.colorResources.first()
        val first = angle(color, PointF(100f, 100f), PointF(200f, 200f), PointF(300f, 100f))
        mapping.addComponent(first, index = 4)
        // The same component twice at one frame is kept once.
        mapping.addComponent(first, index = 4)
        mapping.currentIndex = 4
        mapping.publishState()

        // Only frame 4 holds components, and it is listed once despite the two additions.
        assertEquals(listOf(4), mapping.activeIndicesLiveData.value)
        assertEquals(listOf(first), mapping.mappingLiveData.value!!.allComponents)
        val group = mapping.colorGroupsLiveData.value!!.first { it.colorInt == color }
        // The colour group's entry for the angle carries progress 4, the frame it was added at.
        assertEquals(listOf(4), group.components.map { it.progress })
    }
}
