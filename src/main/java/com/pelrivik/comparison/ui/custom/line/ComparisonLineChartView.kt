/*
 * Hosts a LineChart from the inflated layout and hands each new non-null config to a
 * ConfigRunnable posted on the chart, rather than applying it directly.
 */
package com.pelrivik.comparison.ui.custom.line

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.mikephil.charting.charts.LineChart
import chart.ComparisonLineChartConfig
import com.dalletec.posture.R
import linechart.ConfigRunnable

class ComparisonLineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var config: ComparisonLineChartConfig? = null
        set(value) {
            field = value
            value?.let {
                // Each assignment posts another run; assigning null stores it but posts nothing.
                requireViewById<LineChart>(R.id.comparisonLineChart).post(ConfigRunnable(this, it))
            }
        }

    init {
        inflate(context, R.layout.view_comparison_line_chart, this)

        requireViewById<LineChart>(R.id.comparisonLineChart).setNoDataText("")
    }
}
