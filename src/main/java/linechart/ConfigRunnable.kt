/*
 * A Runnable run against the chart view that fills its MPAndroidChart LineChart with three data
 * sets and then redraws it.
 */
package linechart

import chart.ComparisonLineChartConfig
import com.dalletec.posture.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.pelrivik.comparison.ui.custom.line.ComparisonLineChartView

/**
 * Draws a comparison's chart once the chart is laid out: the angle before and after as one line,
 * and the expected value's margin of alignment as two dashed lines.
 */
class ConfigRunnable(private val view: ComparisonLineChartView, private val config: ComparisonLineChartConfig) : Runnable {
    override fun run() {
        val chart = view.requireViewById<LineChart>(R.id.comparisonLineChart)
        // x 0 is the before value and x 1 the after value; the empty label never shows, because
        // the legend is turned off below.
        val result = LineDataSet(listOf(Entry(0f, config.beforeValue), Entry(1f, config.afterValue)), "").apply {
            colors = listOf(view.context.getColor(R.color.colorPrimary))
            lineWidth = 2f
        }
        // Two flat lines at the expected value minus and plus the margin, e.g. expected 90 and
        // margin 5 give lines at 85 and 95 across both x points.
        val bounds = listOf(config.expectedValue - config.marginOfAlignment, config.expectedValue + config.marginOfAlignment).map {
            LineDataSet(listOf(Entry(0f, it), Entry(1f, it)), "").apply {
                colors = listOf(view.context.getColor(R.color.md_grey_500))
                setDrawCircles(false)
                setDrawValues(false)
                enableDashedLine(10f, 10f, 0f)
            }
        }
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        // The result line comes first, then the lower and the upper bound.
        chart.data = LineData(listOf(result) + bounds)
        // invalidate makes the chart redraw with the new data.
        chart.invalidate()
    }
}
