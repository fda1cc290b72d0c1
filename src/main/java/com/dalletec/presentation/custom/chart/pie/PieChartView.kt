/*
 * Inflates a pie chart layout into this ConstraintLayout and draws the chart each time config is
 * assigned. Construction looks up the loading indicator and the chart, and throws if either child
 * is absent. A non-null config hides the loading indicator and rebuilds the chart data from its
 * scores. Each score becomes one slice with its own label and color, and values are shown as
 * percentages. A null config is stored but leaves what is on screen unchanged.
 */
package com.dalletec.presentation.custom.chart.pie

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import chart.PieChartConfig
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import androidx.core.content.res.ResourcesCompat
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.LoadingView
import databinding.AppButtonBinding

class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private val binding: AppButtonBinding

    init {
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_pie_chart, this)
        // A missing child view is reported by its resource name
        val loadingView = ViewBindings.findChildViewById<View>(this, R.id.loadingView) as LoadingView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loadingView))
        val pieChart = ViewBindings.findChildViewById<View>(this, R.id.pieChart) as PieChart?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pieChart))
        binding = AppButtonBinding(this, loadingView, pieChart)
        // A blank message keeps the chart from showing the library's default no-data text before
        // the first config arrives.
        binding.pieChart.setNoDataText("")
    }

    var config: PieChartConfig? = null
        set(value) {
            field = value
            // Each non-null assignment replaces the chart data completely; nothing from an earlier
            // config is kept.
            value?.let { config ->
                with(binding) {
                    loadingView.setVisible(false)
                    pieChart.apply {
                        val entries = mutableListOf<PieEntry>()
                        val colors = mutableListOf<Int>()
                        // Entries and colors are filled in the same order, so the i-th color
                        // paints the i-th slice; scores A=30 in red and B=70 in blue give a red 30
                        // slice and a blue 70 slice.
                        config.scores.forEach { score ->
                            entries.add(PieEntry(score.value, score.label))
                            colors.add(score.color)
                        }
                        val dataSet = PieDataSet(entries, "")
                        dataSet.colors = colors
                        dataSet.setDrawIcons(false)
                        dataSet.sliceSpace = 3f
                        dataSet.selectionShift = 5f

                        val data = PieData(dataSet)
                        // With setUsePercentValues(true), each value is drawn as its share of the
                        // total with a percent sign, so 30 and 70 are shown as 30 % and 70 %.
                        val formatter = PercentFormatter(binding.pieChart)
                        data.setValueFormatter(formatter)
                        data.setValueTextSize(12f)
                        data.setValueTextColor(Color.BLACK)
                        val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_bold)
                        data.setValueTypeface(typeface)
                        this.data = data
                        setUsePercentValues(true)
                        // Slice labels are not drawn on the slices, so the score labels are seen
                        // only through the legend.
                        setDrawEntryLabels(false)
                        holeRadius = 40f
                        description = null
                        legend.form = Legend.LegendForm.CIRCLE
                        // Forces a redraw so the new data and settings appear at once.
                        invalidate()
                    }
                }
            }
        }
}
