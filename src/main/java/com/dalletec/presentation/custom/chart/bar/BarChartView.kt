/*
 * Shows a bar chart of ChartConfig entries, with a loading view in front. Construction inflates
 * the layout, looks up both children and throws if either is absent. Assigning a non-null config
 * then hides the loader, builds one bar per entry, styles the axes and animates the result. The
 * chart takes no touch input.
 */
package com.dalletec.presentation.custom.chart.bar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.LoadingView

import app.format.ChartLabelFormatter
import app.format.MonthLabelFormatter
import chart.ChartConfig
import databinding.AppButtonBinding

class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: AppButtonBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bar_chart, this)
        // The id of the first missing child view is reported
        var missingId = R.id.barChart
        val barChart = ViewBindings.findChildViewById<BarChart>(this, R.id.barChart)
        var loadingView: LoadingView? = null
        // The loading view is looked up only after the chart is found, so missingId always names
        // the first child that is absent.
        if (barChart != null) {
            missingId = R.id.loadingView
            loadingView = ViewBindings.findChildViewById(this, R.id.loadingView)
        }
        if (barChart == null || loadingView == null) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = AppButtonBinding(this, barChart, loadingView)
        // An empty no-data text keeps the chart blank until a config arrives.
        barChart.setNoDataText("")
    }

    var config: ChartConfig? = null
        set(value) {
            field = value
            // Assigning null stores it but leaves whatever chart was last drawn.
            if (value != null)
                with(binding) {
                    loadingView.setVisible(false)

                    val barChart = barChart
                    val context = barChart.context

                    val entryList = ArrayList<BarEntry>()
                    val colors = mutableListOf<Int>()
                    for (entry in value.entries) {
                        entryList.add(BarEntry(entry.x, entry.y))
                        // Every bar gets colorPrimary, with one color entry per bar entry.
                        colors.add(ContextCompat.getColor(context, R.color.colorPrimary))
                    }

                    val dataSet = BarDataSet(entryList, "")
                    dataSet.setDrawValues(false)
                    dataSet.barBorderWidth = 0f
                    dataSet.colors = colors
                    // Values scale against the right axis, which is enabled below; the left axis
                    // is hidden.
                    dataSet.axisDependency = YAxis.AxisDependency.RIGHT

                    with(barChart.xAxis) {
                        position = XAxis.XAxisPosition.BOTTOM
                        isGranularityEnabled = true
                        setDrawGridLines(false)
                        valueFormatter = when {
                            value.monthly -> {
                                // Monthly charts fix the x range to 0 through 13 with 14 labels,
                                // one per whole step.
                                axisMinimum = 0f
                                axisMaximum = 13f
                                labelCount = 14
                                MonthLabelFormatter()
                            }
                            else -> ChartLabelFormatter(value)
                        }
                    }

                    barChart.axisRight.isEnabled = true

                    with(barChart.axisRight) {
                        setDrawGridLines(true)
                        setDrawAxisLine(true)
                        setDrawLabels(true)
                        axisMinimum = 0f
                        // An empty entry list falls back to 20.
                        val valueMax = value.entries.maxByOrNull { it.y }?.y ?: 20f
                        // Examples: a top value of 12 gives a maximum of 20, and a top value of 35
                        // gives 45. A top value of exactly 20, or no entries at all, gives 30.
                        val valueRemovingUseless = when {
                            20f > valueMax -> 20f
                            else -> null
                        }
                        axisMaximum = valueRemovingUseless
                            ?: (valueMax + 10f)
                    }

                    barChart.axisLeft.isEnabled = false

                    val data = BarData(dataSet)
                    // Each bar spans 0.6 of an x unit, which leaves a gap between neighbours.
                    data.barWidth = 0.6f
                    barChart.setData(data)

                    barChart.legend.isEnabled = false

                    barChart.setHighlightPerTapEnabled(false)

                    barChart.setPinchZoom(false)
                    barChart.setTouchEnabled(false)

                    barChart.setDescription(null)

                    // Bars grow upward from zero over 1000 ms at a constant rate.
                    barChart.animateY(1000, Easing.Linear)

                    // Forces a redraw with the new data and axis settings.
                    barChart.invalidate()
                }
        }
}
