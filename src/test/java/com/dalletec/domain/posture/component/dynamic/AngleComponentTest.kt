package com.dalletec.domain.posture.component.dynamic

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import posture.canvas.ComponentFactory
import shapes.TextShape

// The test doesn't start App: a plain Application and the two definitions the components resolve.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AngleComponentTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun draggingTheMiddleDotMovesItAndMeasuresTheAngleAgain() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferencesServiceImpl(app)
        startKoin {
            modules(module {
                single<Application> { app }
                single<PreferencesService> { prefs }
            })
        }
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
        val angle = ComponentFactory(app, prefs).createComponents(listOf(saved), isEditable = true).single()
        angle.updateViewPort(SizeF(600f, 600f))

        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)
        angle.draw(Canvas(bitmap))
        assertEquals(listOf("90.0°", "Angle"), angle.labels())

        // A touch within the touch radius of the vertex grabs the vertex; one far from every dot
        // grabs nothing.
        val touch = angle.hitTest(PointF(310f, 292f))!!
        assertEquals("vertex", touch.shapeId)
        assertNull(angle.hitTest(PointF(200f, 200f)))

        angle.dispatchEvent(ShapeMoveComponentEvent(touch.shapeId, PointF(300f, 500f), PointF(310f, 292f), angle))

        assertEquals(PointF(300f, 500f), angle.toComponentModel()!!.dotsPool[1].pointF)
        assertEquals(listOf("45.0°", "Angle"), angle.labels())
    }

    private fun CanvasComponent.labels(): List<String> =
        getShapes().values.filterIsInstance<TextShape>().map { it.text.toString() }
}
