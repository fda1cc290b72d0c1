/*
 * Builds components through App's ComponentFactory from saved component models and sizes each one
 * to a 600 by 600 viewport. The first test checks that an angle shows its measure as a text label,
 * that hit testing picks the dot near a touch, and that a move event on that dot updates both the
 * dot and the label. The second test checks that a scribble saved with six points gives exactly
 * those points back from toComponentModel.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import posture.canvas.ComponentFactory
import shapes.TextShape

// An angle made by App's component factory, under App.
@RunWith(RobolectricTestRunner::class)
class AngleComponentTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun draggingTheMiddleDotMovesItAndMeasuresTheAngleAgain() {
        // A saved right angle: start, vertex, end.
        val saved = ComponentModel(
            listOf(
                DotPosition("start", PointF(100f, 300f)),
                DotPosition("vertex", PointF(300f, 300f)),
                DotPosition("end", PointF(300f, 100f)),
            ),
            ComponentType.ANGLE,
            colorInt = Color.BLUE,
        )
        // single fails unless the factory makes exactly one component from the one saved model.
        val angle = run.koin.get<ComponentFactory>().createComponents(listOf(saved), isEditable = true).single()
        angle.updateViewPort(SizeF(600f, 600f))

        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        angle.draw(Canvas(bitmap))
        // From the vertex (300,300), one arm runs left to (100,300) and the other runs up to
        // (300,100), a right angle, so 90.0°.
        assertEquals(listOf("90.0°", "Angle"), angle.labels())

        // A touch within the touch radius of the vertex grabs the vertex; one far from every dot
        // grabs nothing.
        val touch = angle.hitTest(PointF(310f, 292f))!!
        // (310,292) is about 12.8 px from the vertex. (200,200) is about 141 px from each of the
        // three dots, so it hits none.
        assertEquals("vertex", touch.shapeId)
        assertNull(angle.hitTest(PointF(200f, 200f)))

        // Moves the vertex from the touch point to (300,500). The arm to start then points along
        // (-200,-200) and the arm to end along (0,-400), 45° apart, hence the 45.0° label.
        angle.dispatchEvent(ShapeMoveComponentEvent(touch.shapeId, PointF(300f, 500f), PointF(310f, 292f), angle))

        // Index 1 is the vertex, the middle of the three saved dots.
        assertEquals(PointF(300f, 500f), angle.toComponentModel()!!.dotsPool[1].pointF)
        assertEquals(listOf("45.0°", "Angle"), angle.labels())
    }

    @Test
    fun aSavedScribbleKeepsAllItsPointsWhenLoadedAndSavedAgain() {
        // Six points from (100,200) in steps of (40,20), ending at (300,300).
        val points = (0 until 6).map { PointF(100f + it * 40f, 200f + it * 20f) }
        val saved = ComponentModel(points.mapIndexed { i, p -> DotPosition("s$i", p) }, ComponentType.SCRIBBLE, Color.RED)
        val scribble = run.koin.get<ComponentFactory>().createComponents(listOf(saved), isEditable = true).single()
        scribble.updateViewPort(SizeF(600f, 600f))

        // Compares the whole list, so a dropped, added or reordered point fails.
        assertEquals(points, scribble.toComponentModel()!!.dotsPool.map { it.pointF })
    }

    /**
     * Only text shapes count, so the list holds the measure first and then the name.
     */
    private fun CanvasComponent.labels(): List<String> =
        getShapes().values.filterIsInstance<TextShape>().map { it.text.toString() }
}
