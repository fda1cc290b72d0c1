/*
 * Defines the running analysis: its title, logos, body sides, a state processor, a result
 * processor, and a test for an untouched state. The processor takes the previous state and the
 * states recorded for each foot. It counts periods per foot side across both lists. It then
 * returns a copy of the previous state with the foot, period and classification enabled flags
 * recomputed and with stale selections cleared.
 */
package com.dalletec.domain.dynamic.analysis.running

import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.BodySide
import com.dalletec.posture.R
import dynamic.DynamicAnalysis
import dynamic.DynamicAnalysisState
import dynamic.StateProcessor

@JvmField
val runningAnalysis = DynamicAnalysis(
    analysisId = DynamicAnalysisId.RUNNING,
    nameRes = R.string.dynamic_method_running_title,
    logosRes = listOf(
        R.drawable.ic_dynamic_method_running_1,
        R.drawable.ic_dynamic_method_running_2
    ),
    bodySides = listOf(
        BodySide.LEFT,
        BodySide.RIGHT,
        BodySide.ANTERIOR,
        BodySide.POSTERIOR
    ),
    processor = object : StateProcessor<DynamicAnalysisState> {
        // This is built once, and createInitialState hands back this same instance on every call.
        private val initialState = RunningState()

        override fun process(
            previousState: DynamicAnalysisState,
            leftFoot: List<DynamicAnalysisState>,
            rightFoot: List<DynamicAnalysisState>
        ): DynamicAnalysisState {
            // This throws ClassCastException for any other state type; after this line
            // previousState is smart-cast to RunningState.
            previousState as RunningState

            val leftFootPeriod = (leftFoot + rightFoot)
                .filter {
                    it as RunningState
                    it.footSide == RunningState.FootSide.LEFT
                }
                .mapNotNull {
                    it as RunningState
                    it.period
                }
            // Counts every left-side state that has a period, repeats included, so the left foot
            // is disabled once that count reaches the number of Period values.
            val canSelectLeftFootPeriod = (leftFootPeriod.size < RunningState.Period.values().size)

            val rightFootPeriod = (leftFoot + rightFoot)
                .filter {
                    it as RunningState
                    it.footSide == RunningState.FootSide.RIGHT
                }
                .mapNotNull {
                    it as RunningState
                    it.period
                }
            val canSelectRightFootPeriod = (rightFootPeriod.size < RunningState.Period.values().size)

            // Periods can only be picked once a foot side has been chosen
            val canSelectPeriod = previousState.footSide != null
            // These are the periods already used for the currently chosen side. With no side
            // chosen this matches states whose side is also null, but canSelectPeriod then
            // disables all three periods anyway.
            val selectedFootSidePeriods = (leftFoot + rightFoot)
                .filter {
                    it as RunningState
                    it.footSide == previousState.footSide && it.period != null
                }
                .map { it as RunningState }
                .map { it.period }
            val hasSelectedPeriod = previousState.period != null
            // Drops the period when no foot side is chosen, so a period never stays selected
            // without a side.
            val currentSelection = if (previousState.period != null && canSelectPeriod) previousState.period else null
            val canCheckPeriodInitial = !selectedFootSidePeriods.contains(RunningState.Period.INITIAL) && canSelectPeriod
            val canCheckPeriodMiddle = !selectedFootSidePeriods.contains(RunningState.Period.MIDDLE) && canSelectPeriod
            val canCheckPeriodFinal = !selectedFootSidePeriods.contains(RunningState.Period.FINAL) && canSelectPeriod
            // The classification is kept only while both a period and a side are set. For example,
            // with the side null and a period set, both period and classification come back null.
            val currentClassification = if (previousState.classification != null && hasSelectedPeriod && canSelectPeriod) previousState.classification else null

            return previousState.copy(
                footLeftEnabled = canSelectLeftFootPeriod,
                footRightEnabled = canSelectRightFootPeriod,
                period = currentSelection,
                periodInitialEnabled = canCheckPeriodInitial,
                periodMiddleEnabled = canCheckPeriodMiddle,
                periodFinalEnabled = canCheckPeriodFinal,
                classification = currentClassification,
                classificationEnabled = hasSelectedPeriod
            )
        }

        override fun createInitialState(): DynamicAnalysisState = initialState
    },
    resultProcessor = RunningResultProcessor(),
    checkIsDefault = { state ->
        state is RunningState &&
                state.footSide == null &&
                state.period == null &&
                state.classification == null
    }
)
