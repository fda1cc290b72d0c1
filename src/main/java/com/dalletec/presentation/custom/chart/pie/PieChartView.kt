package com.dalletec.presentation.custom.chart.pie

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.text.font.o_2
import androidx.constraintlayout.widget.ConstraintLayout
import chart.PieChartConfig
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.LoadingView
import databinding.AppButtonBinding
import h6.l_2
import h6.m_2
import i6.c_2
import p6.f_2

class PieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private val binding: AppButtonBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pie_chart, this)
        // A missing child view is reported by its resource name
        val loadingView = o_2.q(this, R.id.loadingView) as LoadingView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loadingView))
        val pieChart = o_2.q(this, R.id.pieChart) as PieChart?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.pieChart))
        binding = AppButtonBinding(this, loadingView, pieChart)
        // Empty text so a chart with no data yet draws blank instead of a placeholder message.
        binding.pieChart.setNoDataText("")
    }

    /**
     * A null config keeps whatever is already drawn and leaves the loading view untouched; only a
     * non-null value rebuilds the chart.
     */
    var config: PieChartConfig? = null
        set(value) {
            field = value
            value?.let { config ->
                with(binding) {
                    loadingView.setVisible(false)
                    pieChart.apply {
                        val entries = mutableListOf<m_2>()
                        val colors = mutableListOf<Int>()
                        // Entries and colors are filled in the same pass, so the i-th color always
                        // belongs to the i-th score; empty scores give an empty data set.
                        config.scores.forEach { score ->
                            entries.add(m_2(score.value, score.label))
                            colors.add(score.color)
                        }
                        val dataSet = PieDataSet(entries, "")
                        dataSet.a = colors
                        dataSet.l = false
                        dataSet.u = f_2.d(3f)
                        dataSet.v = f_2.d(5f)

                        val data = l_2(dataSet)
                        val formatter = c_2(binding.pieChart)
                        data.i.forEach { dataSet ->
                            dataSet.g0(formatter)
                        }
                        data.i(12f)
                        data.i.forEach { dataSet ->
                            dataSet.E(Color.BLACK)
                        }
                        val typeface: Typeface? = b2.g_2.a(context, R.font.roboto_bold)
                        data.i.forEach { dataSet ->
                            dataSet.u(typeface)
                        }
                        this.data = data
                        // Slices show shares of the total, e.g. scores 30 and 10 appear as 75% and
                        // 25%.
                        setUsePercentValues(true)
                        setDrawEntryLabels(false)
                        holeRadius = 40f
                        description = null
                        legend.k = Legend.LegendForm.CIRCLE
                        // Redraw so the new data shows at once.
                        invalidate()
                    }
                }
            }
        }
}
