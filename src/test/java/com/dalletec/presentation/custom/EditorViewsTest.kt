package com.dalletec.presentation.custom

import android.app.Application
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.RadioButton
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.VerticalLineOption
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.verticalline.VerticalLineBottomDialog
import com.dalletec.presentation.custom.views.ZoomableView
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import posture.canvas.CanvasEventListener
import posture.canvas.ComponentFactory

// The test doesn't start App: a plain Application and the preferences the editor views read.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorViewsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, R.style.AppTheme)
    private lateinit var prefs: PreferencesService

    @Before
    fun setUp() {
        prefs = PreferencesServiceImpl(app)
        startKoin {
            modules(module {
                single<Application> { app }
                single<PreferencesService> { prefs }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun verticalLineSheetOpensOnTheStoredOptionAndReportsEachChoice() {
        prefs.saveVerticalLineConfig(VerticalLineConfig(VerticalLineOption.CENTERED))
        val reported = mutableListOf<VerticalLineOption>()
        val dialog = VerticalLineBottomDialog(context, object : VerticalLineBottomDialog.OnConfigSelectedListener {
            override fun onConfigSelected(config: VerticalLineConfig) {
                reported += config.option
            }
        })

        dialog.findViewById<RadioButton>(R.id.customOption)!!.isChecked = true

        assertEquals(listOf(VerticalLineOption.CENTERED, VerticalLineOption.CUSTOM), reported)
    }

    @Test
    fun dotMappingViewInAZoomableViewLaysOutTheDataComponentsAndReportsThem() {
        val zoomable = ZoomableView(context)
        val mapping = ImageDotMappingView(context)
        zoomable.addView(mapping)
        val seen = mutableListOf<List<CanvasComponent>>()
        mapping.listener = object : CanvasEventListener {
            override fun onComponentsChanged(components: List<CanvasComponent>) {
                seen += components.toList()
            }
        }
        val model = ComponentModel(
            listOf(DotPosition("a", PointF(100f, 100f)), DotPosition("b", PointF(200f, 300f)), DotPosition("c", PointF(300f, 100f))),
            ComponentType.ANGLE,
            colorInt = 0,
        )
        val components = ComponentFactory(app, prefs).createComponents(listOf(model), isEditable = true)

        mapping.dotMappingData = DotMappingData(allComponents = components)
        shadowOf(Looper.getMainLooper()).idle()
        // Before the first layout there is no view port: nothing is laid out yet.
        assertEquals(0, seen.size)

        val exactly = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        zoomable.measure(exactly, exactly)
        zoomable.layout(0, 0, 600, 600)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(components), seen)
        // The sized view takes the zoom and pan of its ZoomableView parent.
        assertSame(mapping, zoomable.listener)
    }
}
