/*
 * Defines the stepped-march dynamic analysis. It pairs a per-frame state processor, which decides
 * which foot, period and classification choices stay enabled, with a result processor that turns
 * the recorded frames into charts and per-foot image lists. During capture, process receives the
 * user's current selection plus the results recorded so far and returns a copy with every enable
 * flag recomputed. Afterwards, buildTypedFrameResults and processStates both go through
 * filterSideStates, which orders frames by progress and keeps only one foot's frames that carry a
 * period. Frame images are looked up in filesMap by each frame's progress value.
 */
package com.dalletec.domain.dynamic.analysis.stepped_march

import android.app.Application
import chart.LineChartConfig
import chart.LineChartEntry
import chart.LineChartEntryConfig
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.BodySide
import com.dalletec.posture.R
import dynamic.DynamicAnalysis
import dynamic.ProgressDynamicState
import dynamic.ResultProcessor
import dynamic.StateProcessor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import chart.ChartData
import chart.ChartItem
import chart.ChartStateItem
import chart.ChartStateList
import chart.ChartTextItem
import app.subscription.model.DynamicResult
import app.model.VideoParams
import java.io.File

/**
 * checkIsDefault treats a state as untouched only when foot side, period and classification are
 * all null.
 */
@JvmField
val steppedMarchAnalysis = DynamicAnalysis(
    analysisId = DynamicAnalysisId.STEPPED_MARCH,
    nameRes = R.string.dynamic_method_stepped_march_title,
    logosRes = listOf(R.drawable.ic_dynamic_method_stepped_march_1_padding, R.drawable.ic_dynamic_method_stepped_march_2_padding),
    bodySides = listOf(
        BodySide.LEFT,
        BodySide.RIGHT,
        BodySide.ANTERIOR,
        BodySide.POSTERIOR
    ),
    processor = object : StateProcessor<SteppedMarchState> {

        // Created once, so createInitialState hands out this same instance on every call.
        private val initialState = SteppedMarchState()

        override fun process(
            state: SteppedMarchState,
            largePeriodResults: List<SteppedMarchState>,
            currentPeriodResults: List<SteppedMarchState>
        ): SteppedMarchState {
            // Earlier and current results are merged, so a period recorded in either list blocks
            // that period for its foot.
            val nextResults = largePeriodResults + currentPeriodResults

            // A foot stays selectable until every period has been recorded for it
            val isActiveFootLeft = nextResults
                .filter { it.footSide == SteppedMarchState.FootSide.LEFT }
                .mapNotNull { it.period }
                .size < SteppedMarchState.Period.values().size
            // As for the left foot, this counts matching entries rather than distinct periods.
            // With a three-value Period enum, the right foot would be disabled once three RIGHT
            // results with a period exist, even if two of them share a period.
            val isActiveFootRight = nextResults
                .filter { it.footSide == SteppedMarchState.FootSide.RIGHT }
                .mapNotNull { it.period }
                .size < SteppedMarchState.Period.values().size

            val isActive = state.footSide != null
            // These are the periods already recorded for the selected foot. With no foot chosen,
            // it collects entries whose footSide is also null.
            val availablePeriods = nextResults
                .filter { it.footSide == state.footSide && it.period != null }
                .map { it.period }
            // A period picked before any foot is dropped, so it does not survive into the returned
            // state.
            val nextPeriod = if (state.period != null && isActive) {
                state.period
            } else {
                null
            }

            // A period button is enabled only when a foot is chosen and that period is not yet
            // recorded for it. For example, LEFT with only INITIAL recorded gives
            // periodInitialEnabled false, while middle and final stay true. Classification is
            // cleared whenever the period was cleared, while classificationEnabled follows the
            // incoming period.
            return state.copy(
                footLeftEnabled = isActiveFootLeft,
                footRightEnabled = isActiveFootRight,
                period = nextPeriod,
                periodInitialEnabled = SteppedMarchState.Period.INITIAL !in availablePeriods && state.footSide != null,
                periodMiddleEnabled = SteppedMarchState.Period.MIDDLE !in availablePeriods && state.footSide != null,
                periodFinalEnabled = SteppedMarchState.Period.FINAL !in availablePeriods && state.footSide != null,
                classification = if (nextPeriod != null && isActive) state.classification else null,
                classificationEnabled = state.period != null
            )
        }

        override fun createInitialState(): SteppedMarchState {
            return initialState
        }
    },
    resultProcessor = object : ResultProcessor<SteppedMarchState>, KoinComponent {

        // Resolved lazily through Koin on first access and used for every string lookup below.
        val application: Application by inject()

        // Sorting by progress before filtering yields frames in capture order, which fixes the
        // order of chart points and image tiles.
        fun filterSideStates(
            states: List<ProgressDynamicState<SteppedMarchState>>,
            footSide: SteppedMarchState.FootSide
        ): List<ProgressDynamicState<SteppedMarchState>> {
            return states
                .sortedBy { it.progress }
                .filter {
                    it.state.footSide == footSide && it.state.period != null
                }
        }

        // Output order is the left chart, a left heading when needed, and the left images,
        // followed by the same three for the right foot.
        override fun buildTypedFrameResults(
            states: List<ProgressDynamicState<SteppedMarchState>>,
            params: VideoParams,
            filesMap: HashMap<Int, File>
        ): List<ChartItem> {
            // Reference curve drawn next to each foot's measured curve
            val idealEntry = LineChartEntryConfig(
                entries = listOf(
                    LineChartEntry(SteppedMarchState.Period.INITIAL.value.toLong(), SteppedMarchState.Classification.PRONATED.value),
                    LineChartEntry(SteppedMarchState.Period.MIDDLE.value.toLong(), SteppedMarchState.Classification.NEUTRAL.value),
                    LineChartEntry(SteppedMarchState.Period.FINAL.value.toLong(), SteppedMarchState.Classification.SUPINE.value),
                ),
                title = "Ideal",
                lineColorRes = R.color.md_grey_500,
                withDashedLine = true
            )
            val leftEntries = getChartForFootSide(
                idealEntry,
                states,
                SteppedMarchState.FootSide.LEFT,
                R.string.dynamic_method_stepped_march_left_foot
            )
            val rightEntries = getChartForFootSide(
                idealEntry,
                states,
                SteppedMarchState.FootSide.RIGHT,
                R.string.dynamic_method_stepped_march_right_foot
            )
            // processStates in this object always builds a SteppedMarchResultModel, so the cast
            // holds.
            val result = processStates(
                states = states,
                params = params,
                filesMap = filesMap
            ) as SteppedMarchResultModel
            val resultLeftSeries = result.leftFoot?.let { buildStateList(it) }
            val resultRightSeries = result.rightFoot?.let { buildStateList(it) }
            return buildList {
                leftEntries?.let(::add)
                if (resultLeftSeries != null) {
                    // A text heading is added only when a foot has images but no chart, so the
                    // image list is still labelled with its foot.
                    if (leftEntries == null) {
                        ChartTextItem(application.getString(R.string.dynamic_method_stepped_march_left_foot)).let(::add)
                    }
                    resultLeftSeries.let(::add)
                }
                rightEntries?.let(::add)
                if (resultRightSeries != null) {
                    if (rightEntries == null) {
                        ChartTextItem(application.getString(R.string.dynamic_method_stepped_march_right_foot)).let(::add)
                    }
                    resultRightSeries.let(::add)
                }
            }
        }

        fun getChartForFootSide(
            idealEntry: LineChartEntryConfig,
            states: List<ProgressDynamicState<SteppedMarchState>>,
            footSide: SteppedMarchState.FootSide,
            titleRes: Int
        ): ChartData? {
            // Frames without a classification are dropped here. If none remain, the function
            // returns null and no chart is drawn for that foot.
            val footEntry = filterSideStates(states, footSide)
                .map { it.state }
                .mapNotNull { state ->
                    val period = state.period
                    val classification = state.classification
                    if (period != null && classification != null) {
                        LineChartEntry(period.value.toLong(), classification.value)
                    } else {
                        null
                    }
                }
                .takeIf { it.isNotEmpty() }
                ?.let { entries ->
                    LineChartEntryConfig(
                        entries = entries,
                        title = application.getString(titleRes),
                        lineColorRes = R.color.colorPrimary,
                        withDots = true
                    )
                } ?: return null
            // Axis ranges are fixed, with x up to 400 and y from 0 to 600. Ticks are labelled by
            // matching the axis value against Period or Classification values, and x compares only
            // integer parts. Ticks with no match get an empty label.
            val config = LineChartConfig(
                entries = listOf(idealEntry, footEntry),
                xLabelsCount = 3,
                yLabelsCount = 5,
                xAxisMaximum = 400f,
                yAxisMinimum = 0f,
                yAxisMaximum = 600f,
                withFillColor = false,
                withMarkers = false,
                xValueFormatter = { value ->
                    SteppedMarchState.Period.values().firstOrNull { it.value.toInt() == value.toInt() }
                        ?.let { application.getString(it.textRes) } ?: ""
                },
                yValueFormatter = { value ->
                    SteppedMarchState.Classification.values().firstOrNull { it.value == value }
                        ?.let { application.getString(it.textRes) } ?: ""
                }
            )
            // The title joins the analysis name and the foot name with " - ".
            return ChartData(
                title = application.getString(R.string.dynamic_method_stepped_march_title) + " - " + application.getString(titleRes),
                chartConfig = config
            )
        }

        fun buildSideData(
            states: List<ProgressDynamicState<SteppedMarchState>>,
            footSide: SteppedMarchState.FootSide,
            filesMap: Map<Int, File>
        ): WalkRunFootModel? {
            // find returns the first frame with the same progress, so when progress values repeat,
            // that first frame's period and classification are used.
            val footStates = filterSideStates(states, footSide)
                .mapNotNull { state ->
                    val fullState = states.find { it.progress == state.progress } ?: return@mapNotNull null
                    // Files are keyed by frame progress, and a frame with no stored file is
                    // skipped.
                    val bitmap = filesMap[state.progress]
                    if (bitmap == null) {
                        return@mapNotNull null
                    }
                    val period = fullState.state.period
                    val classification = fullState.state.classification
                    val periodText = period?.let { application.getString(period.textRes) }
                    val classificationText = classification?.let { application.getString(it.textRes) }
                    // The period is placed over the classification on two lines, or whichever one
                    // exists is used alone. A frame with neither is skipped.
                    val text = if (periodText != null && classificationText != null) {
                        "$periodText\n$classificationText"
                    } else {
                        periodText ?: classificationText ?: return@mapNotNull null
                    }
                    WalkRunFootState(
                        text,
                        period?.state,
                        classification?.state,
                        bitmap
                    )
                }
                .takeIf { it.isNotEmpty() } ?: return null
            // Null when no frame survives. processStates passes this along, and
            // buildTypedFrameResults then leaves out that foot's images.
            return WalkRunFootModel(
                footStates
            )
        }

        // Each foot state becomes one ChartStateItem, keeping the progress order from
        // filterSideStates.
        fun buildStateList(footModel: WalkRunFootModel): ChartStateList {
            val states = footModel.states.map { ChartStateItem(it) }
            return ChartStateList(states)
        }

        // Either foot model in the result may be null when that foot has no frame with both a
        // period and a file.
        override fun processStates(
            states: List<ProgressDynamicState<SteppedMarchState>>,
            params: VideoParams,
            filesMap: HashMap<Int, File>
        ): DynamicResult {
            val leftFootModel = buildSideData(states, footSide = SteppedMarchState.FootSide.LEFT, filesMap = filesMap)
            val rightFootModel = buildSideData(states, footSide = SteppedMarchState.FootSide.RIGHT, filesMap = filesMap)
            return SteppedMarchResultModel(
                leftFootModel,
                rightFootModel
            )
        }
    },
    checkIsDefault = {
        it is SteppedMarchState && it.footSide == null && it.period == null && it.classification == null
    },
)
