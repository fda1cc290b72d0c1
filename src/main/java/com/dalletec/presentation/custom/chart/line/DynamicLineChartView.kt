/*
 * Hosts a line chart that is rebuilt from scratch each time config is assigned, with each config
 * series becoming a styled data set plotted against the right axis. Overlay components are drawn
 * by a shared CanvasComponentManager through ComponentLineRenderer, after the chart's own content.
 * These are the red progress line plus any extra ones. onSizeChanged binds them to the chart's
 * viewport, and setProgress later moves them and triggers a redraw. extraComponents must be
 * assigned before the first size change, because the combined list is built only once at that
 * point.
 */
package com.dalletec.presentation.custom.chart.line

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import posture.canvas.ChartComponent
import chart.LineChartConfig
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.chart.Mode
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.component.chart.VerticalLineComponent
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.createTransitionInfo
import com.dalletec.presentation.custom.views.dotmapping.canvas_manager.CanvasComponentManager
import app.ui.binding.LogoViewBinding
import ui.chart.FloatLabelFormatter
import com.dalletec.presentation.custom.chart.line.LineChartConfig as LineChartInterpreter
import app.model.ViewPort

class DynamicLineChartView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigning null only stores it and leaves the current chart untouched. A non-null value
     * clears the chart and rebuilds it entirely.
     */
    var config: LineChartConfig? = null
        set(value) {
            field = value
            value ?: return
            val interpreter = LineChartInterpreter(binding.lineChart)
            val chart = interpreter.chart

            // Registers an empty component list, with a viewport sized from the chart's current
            // dimensions. The real overlay components are passed only by onSizeChanged.
            componentDrawManager.initComponents(
                interpreter.chart.createTransitionInfo(
                    SizeF(
                        interpreter.chart.viewPortHandler.chartWidth,
                        interpreter.chart.viewPortHandler.chartHeight
                    )
                ),
                emptyList()
            )

            // Builds one LineDataSet per config series, in the same order, so colors and legend
            // entries follow the config list.
            val dataSets = value.entries.map { item ->
                val colors = mutableListOf<Int>()
                val entryList = item.entries
                    .map { Entry(it.x.toFloat(), it.y) }

                // This single resolved color is used for the line, its dots and its fill.
                val lineColor = ContextCompat.getColor(interpreter.chart.context, item.lineColorRes)
                colors.add(lineColor)
                val lineDataSet = LineDataSet(entryList, item.title ?: "").apply {
                    this.colors = colors
                    setDrawValues(false)
                    setDrawCircleHole(false)
                    setDrawCircles(item.withDots)
                    setCircleColor(lineColor)
                    lineWidth = 2f
                    mode = when (item.mode) {
                        Mode.LINEAR -> LineDataSet.Mode.LINEAR
                        Mode.STEPPED -> LineDataSet.Mode.STEPPED
                        Mode.CUBIC_BEZIER -> LineDataSet.Mode.CUBIC_BEZIER
                        Mode.HORIZONTAL_BEZIER -> LineDataSet.Mode.HORIZONTAL_BEZIER
                    }
                    fillColor = lineColor

                    // Fill alpha is out of 255, so 50 gives a faint fill of about 20 percent. With
                    // 0 the fill is still drawn but invisible, because setDrawFilled is always
                    // true.
                    fillAlpha = (if (value.withFillColor) 50 else 0)
                    setDrawFilled(true)
                    // Series attach to the right axis because the left axis is disabled further
                    // down.
                    axisDependency = YAxis.AxisDependency.RIGHT
                    if (item.withDashedLine) {
                        // The dash is 8 dp and the gap 3 dp, with no phase offset, converted to
                        // pixels for the screen density.
                        enableDashedLine(
                            DensityUtils.dpToPx(8f),
                            DensityUtils.dpToPx(3f),
                            0f
                        )
                    } else {
                        disableDashedLine()
                    }
                }
                lineDataSet
            }
            chart.clear()
            val data = LineData(dataSets)
            // Value labels are hidden twice: per data set by setDrawValues(false), and here with a
            // zero text size.
            data.setValueTextSize(0F)
            chart.data = data
            chart.description = null

            // The legend is only shown when at least one data set has a title
            chart.legend.isEnabled = value.entries.any { it.title != null }
            chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            chart.extraBottomOffset = LineChartInterpreter.defaultPaddingStart
            chart.extraRightOffset = LineChartInterpreter.defaultPaddingEnd
            chart.setBackgroundResource(value.backgroundRes)
            chart.run {
                setPinchZoom(false)
                setDoubleTapToZoomEnabled(false)
            }
            chart.axisLeft.setDrawGridLines(false)
            chart.axisLeft.isEnabled = false
            val axisRight = chart.axisRight
            axisRight.axisLineColor = ContextCompat.getColor(chart.context, value.gridColorRes)
            axisRight.gridColor = ContextCompat.getColor(chart.context, value.gridColorRes)
            axisRight.textColor = ContextCompat.getColor(chart.context, value.textColorRes)
            axisRight.setLabelCount(value.yLabelsCount)
            // Formatters are wrapped only when given. When a formatter is null, the axis keeps
            // whatever formatter it already has, including one from an earlier config.
            value.yValueFormatter?.let { yValueFormatter ->
                axisRight.valueFormatter = FloatLabelFormatter {
                    yValueFormatter.invoke(it)
                }
            }
            // Each bound is set only when present, so a missing bound leaves the axis's current
            // value unchanged.
            value.yAxisMinimum?.let {
                axisRight.axisMinimum = it.toFloat()
            }
            value.yAxisMaximum?.let {
                axisRight.axisMaximum = it.toFloat()
            }
            (chart.xAxis).apply {
                axisLineColor = ContextCompat.getColor(chart.context, value.gridColorRes)
                textColor = ContextCompat.getColor(chart.context, value.textColorRes)
                setDrawGridLines(false)
                setLabelCount(value.xLabelsCount)
                position = XAxis.XAxisPosition.BOTTOM
                value.xValueFormatter?.let { xValueFormatter ->
                    this.valueFormatter = FloatLabelFormatter {
                        xValueFormatter.invoke(it)
                    }
                }
                // Unlike the other bounds, the X minimum is always assigned, while the X maximum
                // is assigned only when present.
                axisMinimum = value.xAxisMinimum
                value.xAxisMaximum?.let { this.axisMaximum = it.toFloat() }
            }
            // Markers appear only when withMarkers is set, yet a marker view is attached in every
            // case.
            chart.setDrawMarkers(value.withMarkers)
            val markerView = ValueMarkerView(interpreter.chart.context)
            // Centers the marker horizontally above the highlighted point
            markerView.setOffset(-markerView.width / 2f, -markerView.height - 25f)
            chart.marker = markerView
            // A new renderer is installed on each config change so that drawExtras paints the
            // overlay components after the lines.
            chart.setRenderer(
                ComponentLineRenderer(
                    chart = interpreter.chart,
                    componentManager = componentDrawManager
                )
            )
            // Only longer series are animated in
            if ((value.entries.firstOrNull()?.entries?.size ?: 0) > 10) {
                chart.animateX(1_000)
            }
            chart.invalidate()
        }

    private val binding: LogoViewBinding
    /**
     * Created on first use. Its callback redraws the chart whenever the manager requests it.
     */
    private val componentDrawManager: CanvasComponentManager by lazy {
        CanvasComponentManager(null) {
            binding.lineChart.invalidate()
        }
    }
    private val progressLineComponent by lazy {
        VerticalLineComponent(Color.RED)
    }
    /**
     * Built once, on first access in onSizeChanged, from the progress line followed by
     * extraComponents. Reassigning extraComponents afterwards affects setProgress but not this
     * list.
     */
    private val allComponents: List<ChartComponent> by lazy {
        listOf<ChartComponent>(progressLineComponent) + (extraComponents ?: emptyList())
    }
    /**
     * Refreshed on every size change from the whole view's width and height, not from the chart's
     * own size.
     */
    private lateinit var viewPort: ViewPort

    var extraComponents: List<ChartComponent>? = emptyList()
    var withProgressLine: Boolean = false

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_line_chart,
            this
        )
        val lineChart = ViewBindings.findChildViewById<View>(this, R.id.lineChart) as LineChart?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.lineChart)
            )
        binding = LogoViewBinding(this, lineChart)
        lineChart.noDataText = ""
        lineChart.onChartGestureListener = DynamicLineChartGestureListener(this)
    }

    /**
     * Rebinds every overlay component to the chart's viewport after each resize, since the content
     * bottom moves with the size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewPort = createTransitionInfo(
            SizeF(
                w.toFloat(),
                h.toFloat()
            )
        )
        allComponents.forEach { component ->
            component.viewPortHandler = binding.lineChart.viewPortHandler
            // 16 dp inset at the top, chart content bound at the bottom
            component.topOffset = DensityUtils.dpToPxInt(16)
            component.bottomOffset = binding.lineChart.viewPortHandler.contentBottom()
        }
        // Passes the full component list with the new viewport, unlike the empty list passed in
        // the config setter.
        componentDrawManager.initComponents(viewPort, allComponents)
    }

    companion object {
        /** The red line that follows the video's progress; the gesture listener moves it with the chart. */
        @JvmStatic
        fun progressLineOf(view: DynamicLineChartView): VerticalLineComponent = view.progressLineComponent
    }

    /**
     * Moves the progress line and each extra component to the given progress, then redraws once.
     * Does nothing until a config has been set.
     */
    fun setProgress(progress: Float) {
        config ?: return
        with(progressLineComponent) {
            value = progress
            refreshLines()
        }
        extraComponents?.forEach {
            it.value = progress
            it.refreshLines()
        }
        binding.lineChart.invalidate()
    }
}
