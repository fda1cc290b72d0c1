/*
 * Exercises two editor views against the app's container. The vertical-line sheet reads its
 * starting option from PreferencesService. The dot mapping view gets components from the app's
 * ComponentFactory and reports them to its CanvasEventListener only once its ZoomableView parent
 * has been measured and laid out. Main-looper idling is used so posted layout work runs before
 * each assertion.
 */
package com.dalletec.presentation.custom

import android.graphics.PointF
import com.dalletec.app.UnderApp
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.RadioButton
import com.dalletec.business.service.PreferencesService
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import posture.canvas.CanvasEventListener
import posture.canvas.ComponentFactory

// The editor views over App's preferences and component factory, under App.
@RunWith(RobolectricTestRunner::class)
class EditorViewsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Views are inflated with the app theme so theme attributes resolve; both fields are lazy so
     * the rule has started the app first.
     */
    private val context by lazy { ContextThemeWrapper(run.app, R.style.AppTheme) }
    private val prefs by lazy { run.koin.get<PreferencesService>() }

    @Test
    fun verticalLineSheetOpensOnTheStoredOptionAndReportsEachChoice() {
        // The stored option is what the sheet should report when it opens.
        prefs.saveVerticalLineConfig(VerticalLineConfig(VerticalLineOption.CENTERED))
        val reported = mutableListOf<VerticalLineOption>()
        val dialog = VerticalLineBottomDialog(context, object : VerticalLineBottomDialog.OnConfigSelectedListener {
            override fun onConfigSelected(config: VerticalLineConfig) {
                reported += config.option
            }
        })

        dialog.findViewById<RadioButton>(R.id.customOption)!!.isChecked = true

        // The first report is the stored CENTERED option, sent on opening; the second is CUSTOM,
        // sent when its radio button was checked.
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
        // One ANGLE model over three dots becomes editable canvas components.
        val components = run.koin.get<ComponentFactory>().createComponents(listOf(model), isEditable = true)

        mapping.dotMappingData = DotMappingData(allComponents = components)
        // Idling runs any posted work, so a zero count here means nothing is pending, not just
        // delayed.
        shadowOf(Looper.getMainLooper()).idle()
        // Before the first layout there is no view port: nothing is laid out yet.
        assertEquals(0, seen.size)

        // An EXACTLY 600 spec forces a 600x600 size, which gives the mapping view its view port.
        val exactly = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        zoomable.measure(exactly, exactly)
        zoomable.layout(0, 0, 600, 600)
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one report, carrying the same components the data was given.
        assertEquals(listOf(components), seen)
        // The sized view takes the zoom and pan of its ZoomableView parent.
        assertSame(mapping, zoomable.listener)
    }
}
