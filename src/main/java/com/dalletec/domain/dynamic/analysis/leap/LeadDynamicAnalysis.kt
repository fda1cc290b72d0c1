/*
 * Defines the leap dynamic analysis. A per-frame state processor decides where a take-off or a
 * landing may be marked. A result processor turns the marked frames into jumps. processStates
 * pairs each take-off frame with a later landing frame, converts the flight time into take-off
 * speed and height, and wraps the jumps in a LeapResultModel. buildTypedFrameResults reruns
 * processStates and lays the jumps out as one line chart, followed by header and description items
 * for each jump.
 */
package com.dalletec.domain.dynamic.analysis.leap

import android.app.Application
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import app.model.VideoParams
import app.subscription.model.DescriptionModel
import app.subscription.model.DynamicResult
import chart.ChartData
import chart.ChartDescriptionItem
import chart.ChartHeaderItem
import chart.ChartItem
import chart.LineChartConfig
import chart.LineChartEntry
import chart.LineChartEntryConfig
import com.dalletec.domain.chart.Mode
import dynamic.DynamicAnalysis
import com.dalletec.domain.dynamic.DynamicAnalysisId
import dynamic.ProgressDynamicState
import dynamic.ResultProcessor
import dynamic.StateProcessor
import com.dalletec.domain.model.BodySide
import com.dalletec.posture.R
import java.io.File
import kotlin.math.pow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JvmField
val leapAnalysis = DynamicAnalysis(
    analysisId = DynamicAnalysisId.LEAP,
    nameRes = R.string.dynamic_method_jump_title,
    logosRes = listOf(
        R.drawable.ic_dynamic_method_jump_1,
        R.drawable.ic_dynamic_method_jump_2_padding
    ),
    bodySides = listOf(
        BodySide.LEFT,
        BodySide.RIGHT,
        BodySide.ANTERIOR,
        BodySide.POSTERIOR
    ),
    processor = object : StateProcessor<LeapState> {
        // The checkIsDefault lambda passed below counts a state as default only while neither
        // takeOffChecked nor landingChecked is set.
        override fun createInitialState(): LeapState = LeapState()

        override fun process(
            state: LeapState,
            prevStates: List<LeapState>,
            nextStates: List<LeapState>
        ): LeapState {
            // Only the first entry of each neighbour list is consulted, so a state's flags depend
            // on just one state on each side.
            val nextState = nextStates.firstOrNull()
            val previousState = prevStates.firstOrNull()
            // Each flag is only derived from the neighbouring states while it is not yet set
            val startedState = if (!state.takeOffChecked) {
                // Take-off may be marked only where every neighbour that exists is
                // landing-checked, including when there are no neighbours at all; for example, a
                // landing-checked previous state with an unchecked next state gives false.
                state.copy(
                    takeOffEnabled = nextState == null && previousState == null ||
                            nextState == null && previousState?.landingChecked == true ||
                            nextState?.landingChecked == true && previousState == null ||
                            nextState?.landingChecked == true && previousState?.landingChecked == true
                )
            } else {
                state
            }
            // Landing needs a take-off-checked previous neighbour, and the next neighbour must be
            // absent or also take-off-checked, so with no previous state landingEnabled is always
            // false.
            return if (!startedState.landingChecked) {
                startedState.copy(
                    landingEnabled = previousState?.takeOffChecked == true && nextState == null ||
                            nextState?.takeOffChecked == true && previousState?.takeOffChecked == true
                )
            } else {
                startedState
            }
        }
    },
    resultProcessor = object : ResultProcessor<LeapState>, KoinComponent {
        // Resolved lazily through Koin on first use and used here only to look up localized
        // strings.
        private val app: Application by inject()

        override fun processStates(
            states: List<ProgressDynamicState<LeapState>>,
            videoParams: VideoParams,
            overlayMap: HashMap<Int, File>
        ): DynamicResult {
            // Each take-off-checked state is paired with the first landing-checked state after it,
            // and a take-off with no later landing is dropped.
            val jumpStartEndProgressPairList = states.mapIndexedNotNull { index, progressState ->
                val startProgress = progressState.progress.takeIf { progressState.state.takeOffChecked }
                val endProgress = states.drop(index + 1)
                    .firstOrNull { it.state.landingChecked }
                    ?.progress

                if (startProgress != null && endProgress != null) startProgress to endProgress else null
            }

            val jumpModels = jumpStartEndProgressPairList.mapIndexed { jumpIndex, jumpStartEndPair ->
                val jumpStartTimestamp = jumpStartEndPair.first * videoParams.rulerDivisionDuration
                val jumpEndTimestamp = jumpStartEndPair.second * videoParams.rulerDivisionDuration
                val jumpTimestamp =
                    jumpStartTimestamp + (jumpEndTimestamp - jumpStartTimestamp) / 2
                val jumpTimeMs = jumpEndTimestamp - jumpStartTimestamp
                // Half of the flight time is spent rising
                val jumpTimeS = jumpTimeMs / 1000.0 / 2
                // Uses projectile motion with standard gravity. For 500 ms of flight, t = 0.25 s,
                // speed = 9.80665 × 0.25 ≈ 2.45 m/s, and height = 100 × (2.45 × 0.25 − 0.5 ×
                // 9.80665 × 0.0625) ≈ 30.6 cm, which equals g·t²/2 in centimetres.
                val jumpInitialSpeedMPerS = 9.80665f * jumpTimeS
                val jumpHeight =
                    100.0 * (
                            jumpInitialSpeedMPerS * jumpTimeS - 0.5 * 9.80665f * jumpTimeS.pow(2)
                            )
                // Jump labels are numbered from 1 in pairing order, and the speed (two decimals)
                // and height (one decimal) are formatted with the default locale.
                LeapModel(
                    label = app.getString(R.string.dynamic_method_jump_title) + " ${jumpIndex + 1}",
                    listOf(
                        DescriptionModel(
                            label = app.getString(R.string.dynamic_method_jump_interval),
                            content = "$jumpTimeMs ms"
                        ),
                        DescriptionModel(
                            label = app.getString(R.string.dynamic_method_jump_initial_speed),
                            content = String.format("%.2f", jumpInitialSpeedMPerS) + " m/s"
                        ),
                        DescriptionModel(
                            label = app.getString(R.string.dynamic_method_jump_height),
                            content = String.format("%.1f", jumpHeight) + " cm"
                        )
                    ),
                    takeOffTimestamp = jumpStartTimestamp,
                    jumpTimestamp = jumpTimestamp,
                    landingTimestamp = jumpEndTimestamp,
                    height = jumpHeight.toFloat()
                )
            }

            // The duration is the full video length, which the chart also uses as its x-axis
            // maximum.
            return LeapResultModel(
                duration = videoParams.videoDuration,
                jumps = jumpModels,
            )
        }

        override fun buildTypedFrameResults(
            states: List<ProgressDynamicState<LeapState>>,
            videoParams: VideoParams,
            overlayMap: HashMap<Int, File>
        ): List<ChartItem> {
            // The cast holds because processStates above always returns a LeapResultModel.
            val result = processStates(states, videoParams, overlayMap) as LeapResultModel

            // Each jump adds three points: zero at take-off, its height at the midpoint and zero
            // at landing, which the horizontal Bezier mode draws as an arc. When there are no
            // jumps the chart is null.
            val generalChart = result.jumps
                .flatMap { jumpModel ->
                    listOf(
                        LineChartEntry(jumpModel.takeOffTimestamp, 0f),
                        LineChartEntry(jumpModel.jumpTimestamp, jumpModel.height),
                        LineChartEntry(jumpModel.landingTimestamp, 0f)
                    )
                }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    ChartData(
                        title = app.getString(R.string.dynamic_method_jump_all_jumps_title),
                        videoParams = videoParams,
                        chartConfig = LineChartConfig(
                            entries = listOf(
                                LineChartEntryConfig(
                                    entries = it,
                                    mode = Mode.HORIZONTAL_BEZIER
                                )
                            ),
                            withMarkers = false,
                            xAxisMaximum = videoParams.videoDuration.toFloat(),
                            yAxisMinimum = 0F,
                            xValueFormatter = {
                                GeneralUtils.formatDuration(
                                    (videoParams.videoDuration * (it / videoParams.videoDuration)
                                            ).toLong()
                                )
                            },
                            yValueFormatter = { String.format("%.0f", it.toDouble()) + " cm" }
                        ),
                        isHorizontalScrollEnabled = true,
                    )
                }

            // Each jump contributes a header with its label followed by one item per description,
            // in the same order as the jumps on the chart.
            val jumpsItems = result.jumps.flatMap { jumpModel ->
                val descriptionItems = jumpModel.descriptions.map { descriptionModel ->
                    ChartDescriptionItem(
                        label = descriptionModel.label,
                        content = descriptionModel.content
                    )
                }

                listOf(ChartHeaderItem(title = jumpModel.label)) + descriptionItems
            }

            // With no jumps the result is an empty list, so neither a chart nor any headers are
            // returned.
            return if (generalChart != null) listOf(generalChart) + jumpsItems else emptyList()
        }
    },
    checkIsDefault = { it is LeapState && !it.takeOffChecked && !it.landingChecked },
)
