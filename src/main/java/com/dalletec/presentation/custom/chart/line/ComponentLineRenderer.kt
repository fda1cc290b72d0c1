/*
 * Extends the library's line renderer so overlay components are painted on the same canvas as the
 * chart's lines.
 */
package com.dalletec.presentation.custom.chart.line

import android.graphics.Canvas
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.dalletec.presentation.custom.views.dotmapping.canvas_manager.CanvasComponentManager

class ComponentLineRenderer(chart: LineChart, private val componentManager: CanvasComponentManager) : LineChartRenderer(
    chart,
    chart.animator,
    chart.viewPortHandler
) {

    override fun drawExtras(canvas: Canvas) {
        super.drawExtras(canvas)
        // Runs after the default extras, so overlays sit on top of them.
        componentManager.draw(canvas)
    }

}
