/*
 * Turns the recorded running states into result items for each foot side. Each side gets a line
 * chart of the patient's period and classification points against a fixed ideal line, and a list
 * of captured frames with their labels. Both come from filterBySide, which orders states by
 * progress and keeps one side's states that have a period. processStates builds the per-side frame
 * models, and buildTypedFrameResults joins them with the charts, left side before right. The
 * injected Application is used only to resolve strings.
 */
package com.dalletec.domain.dynamic.analysis.running

import android.app.Application
import chart.ChartData
import chart.ChartItem
import chart.ChartStateItem
import chart.ChartStateList
import chart.ChartTextItem
import app.model.VideoParams
import app.subscription.model.DynamicResult
import chart.LineChartConfig
import chart.LineChartEntry
import chart.LineChartEntryConfig
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchResultModel
import com.dalletec.domain.dynamic.analysis.stepped_march.WalkRunFootModel
import com.dalletec.domain.dynamic.analysis.stepped_march.WalkRunFootState
import com.dalletec.posture.R
import dynamic.ProgressDynamicState
import dynamic.ResultProcessor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

class RunningResultProcessor : ResultProcessor<RunningState>, KoinComponent {
    private val app: Application by inject()

    override fun buildTypedFrameResults(
        states: List<ProgressDynamicState<RunningState>>,
        videoParams: VideoParams,
        files: HashMap<Int, File>
    ): List<ChartItem> {
        // The ideal curve is pronated at the initial period, neutral at the middle and supine at
        // the final, drawn dashed in grey with each side's patient line.
        val idealData = listOf(
            LineChartEntry(RunningState.Period.INITIAL.value.toLong(), RunningState.Classification.PRONATED.value),
            LineChartEntry(RunningState.Period.MIDDLE.value.toLong(), RunningState.Classification.NEUTRAL.value),
            LineChartEntry(RunningState.Period.FINAL.value.toLong(), RunningState.Classification.SUPINE.value)
        )
        val idealEntry = LineChartEntryConfig(
            entries = idealData,
            title = "Ideal",
            lineColorRes = R.color.md_grey_500,
            withDashedLine = true
        )
        val leftChart = getChartForFootSide(
            idealEntry,
            states,
            RunningState.FootSide.LEFT,
            R.string.dynamic_method_stepped_march_left_foot
        )
        val rightChart = getChartForFootSide(
            idealEntry,
            states,
            RunningState.FootSide.RIGHT,
            R.string.dynamic_method_stepped_march_right_foot
        )

        // processStates always returns a SteppedMarchResultModel, so this cast holds; a side is
        // null when none of its frames has an image file.
        val resultModel = processStates(states, videoParams, files) as SteppedMarchResultModel

        val leftFootItem = resultModel.leftFoot?.let { buildFootItem(it) }
        val rightFootItem = resultModel.rightFoot?.let { buildFootItem(it) }

        val chartItems = mutableListOf<ChartItem>()

        // Each side adds its chart, then a heading if the chart is missing, then its frame list. A
        // side with neither adds nothing, and a chart without frames is added on its own.
        leftChart?.let { chartItems.add(it) }
        leftFootItem?.let {
            // Without a chart the foot section still needs its heading
            if (leftChart == null) {
                chartItems.add(ChartTextItem(app.getString(R.string.dynamic_method_stepped_march_left_foot)))
            }
            chartItems.add(it)
        }
        rightChart?.let { chartItems.add(it) }
        rightFootItem?.let {
            if (rightChart == null) {
                chartItems.add(ChartTextItem(app.getString(R.string.dynamic_method_stepped_march_right_foot)))
            }
            chartItems.add(it)
        }
        return chartItems
    }

    override fun processStates(
        states: List<ProgressDynamicState<RunningState>>,
        videoParams: VideoParams,
        files: HashMap<Int, File>
    ): DynamicResult {
        val leftFoot = buildWalkRunModel(
            states,
            RunningState.FootSide.LEFT,
            files
        )
        val rightFoot = buildWalkRunModel(
            states,
            RunningState.FootSide.RIGHT,
            files
        )

        return SteppedMarchResultModel(
            leftFoot,
            rightFoot
        )
    }

    private fun getChartForFootSide(
        idealData: LineChartEntryConfig,
        states: List<ProgressDynamicState<RunningState>>,
        footSide: RunningState.FootSide,
        titleRes: Int
    ): ChartData? {
        // Keeps only states that carry both a period and a classification, in progress order, as
        // points with x set to the period value and y set to the classification value.
        val events = filterBySide(states, footSide).map { it.state }
            .map { state ->
                state.period?.let { period ->
                    state.classification?.let {
                        LineChartEntry(period.value.toLong(), it.value)
                    }
                }
            }.filterNotNull()
        val patientData = if (events.isEmpty()) {
            null
        } else {
            LineChartEntryConfig(
                entries = events,
                title = app.getString(titleRes),
                lineColorRes = R.color.colorPrimary,
                withDots = true
            )
        }
        // With no patient points the side gets no chart at all, not a chart showing only the ideal
        // line.
        val allData = patientData?.let {
            listOf(idealData, patientData)
        } ?: return null

        // Axis values arrive as floats; the x value is truncated to Int and matched to a Period,
        // and the label is blank when none matches.
        val periodLabel: (Float) -> String = { value ->
            val periodValue = value.toInt()
            RunningState.Period.values().firstOrNull {
                it.value == periodValue
            }?.let {
                app.getString(it.textRes)
            } ?: ""
        }
        // The y value must equal a Classification value exactly to get its text; any other value
        // gets a blank label.
        val classificationLabel: (Float) -> String = { value ->
            RunningState.Classification.values().firstOrNull { it.value == value }?.let { app.getString(it.textRes) } ?: ""
        }

        val lineChartConfig = LineChartConfig(
            entries = allData,
            yLabelsCount = 5,
            xLabelsCount = 3,
            xAxisMaximum = 400f,
            yAxisMinimum = 0f,
            yAxisMaximum = 600f,
            withMarkers = false,
            withFillColor = false,
            xValueFormatter = periodLabel,
            yValueFormatter = classificationLabel
        )

        val title = "${app.getString(R.string.dynamic_method_stepped_march_title)} - ${app.getString(titleRes)}"
        val chartData = ChartData(title, chartConfig = lineChartConfig, isExpanded = false)

        return chartData
    }

    /**
     * Sorts by ascending progress before filtering; sortedWith is stable, so states with equal
     * progress keep their input order.
     */
    private fun filterBySide(states: List<ProgressDynamicState<RunningState>>, footSide: RunningState.FootSide) =
        states.sortedWith(RunningDynamicAnalysisComparator())
            .filter {
                it.state.footSide == footSide && it.state.period != null
            }

    private fun buildWalkRunModel(
        states: List<ProgressDynamicState<RunningState>>,
        footSide: RunningState.FootSide,
        imageFiles: HashMap<Int, File>
    ): WalkRunFootModel? {
        val results = filterBySide(states, footSide)
            .mapNotNull { state ->
                val fullState = states.firstOrNull {
                    it.progress == state.progress
                }
                // A frame with no image file under its progress key is dropped.
                val file = imageFiles[state.progress]

                if (fullState == null || file == null) {
                    return@mapNotNull null
                }

                val period = fullState.state.period
                val classification = fullState.state.classification
                val periodResult = period?.let { app.getString(it.textRes) }
                val classificationResult = classification?.let { app.getString(it.textRes) }

                // Joins both labels on two lines when both exist and otherwise uses whichever one
                // exists. If neither exists the frame is dropped by the mapNotNull below.
                val stateDescription = if (periodResult != null && classificationResult != null) {
                    "$periodResult\n$classificationResult"
                } else if (periodResult == null) {
                    classificationResult
                } else {
                    periodResult
                }
                stateDescription?.let {
                    WalkRunFootState(
                        stateDescription,
                        period?.state,
                        classification?.state,
                        file
                    )
                }
            }
        // Returns null rather than an empty model, so the result model and buildTypedFrameResults
        // leave this side out entirely.
        return if (results.isEmpty()) {
            null
        } else {
            WalkRunFootModel(results)
        }
    }

    /**
     * Wraps each frame state in a ChartStateItem, keeping the progress order set by filterBySide.
     */
    private fun buildFootItem(footModel: WalkRunFootModel) =
        ChartStateList(footModel.states.map { ChartStateItem(it) })
}
