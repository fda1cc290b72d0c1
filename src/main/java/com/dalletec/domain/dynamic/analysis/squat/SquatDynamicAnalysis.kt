/*
 * Defines the squat dynamic analysis for four body sides. A state counts as default while no
 * change is picked, and the state processor turns off changes already picked by other states. The
 * result processor turns recorded frames into one entry per change together with that frame's
 * image. Every state is cast to SquatState, so any other state type here fails with
 * ClassCastException. buildTypedFrameResults reruns processStates and wraps each entry as a
 * reference-image chart item.
 */
package com.dalletec.domain.dynamic.analysis.squat

import android.app.Application
import chart.ChartItem
import chart.ReferenceImageChartItem
import app.model.VideoParams
import app.subscription.model.DynamicResult
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.BodySide
import com.dalletec.posture.R
import dynamic.DynamicAnalysis
import dynamic.DynamicAnalysisState
import dynamic.ProgressDynamicState
import dynamic.ResultProcessor
import dynamic.StateProcessor
import java.io.File
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JvmField
val squatAnalysis = DynamicAnalysis(
    analysisId = DynamicAnalysisId.SQUAT,
    nameRes = R.string.dynamic_method_squat_title,
    logosRes = listOf(
        R.drawable.ic_dynamic_method_squat_1,
        R.drawable.ic_dynamic_method_squat_2,
    ),
    bodySides = listOf(BodySide.LEFT, BodySide.RIGHT, BodySide.ANTERIOR, BodySide.POSTERIOR),
    checkIsDefault = { state ->
        state is SquatState && state.squat == null
    },
    processor = object : StateProcessor<DynamicAnalysisState> {
        override fun createInitialState(): DynamicAnalysisState = SquatState()
        override fun process(
            state: DynamicAnalysisState,
            others: List<DynamicAnalysisState>,
            otherSideStates: List<DynamicAnalysisState>,
        ) = (state as SquatState).run {
            // Example: if a state in otherSideStates has squat PELVIC_FALL, this copy gets
            // pelvicFallEnabled false and the other four flags true, while this state's own squat
            // value is kept as is.
            val states = others + otherSideStates

            // A change stays selectable only while no other state has picked it
            copy(
                valgusKneeEnabled = states.none { (it as SquatState).squat == SquatState.SquatChange.VALGUS_KNEE },
                pelvicFallEnabled = states.none { (it as SquatState).squat == SquatState.SquatChange.PELVIC_FALL },
                trunkInclinationEnabled = states.none { (it as SquatState).squat == SquatState.SquatChange.TRUNK_INCLINATION },
                pronatedFeetEnabled = states.none { (it as SquatState).squat == SquatState.SquatChange.PRONATED_FEET },
                admAngleRestrictionEnabled = states.none { (it as SquatState).squat == SquatState.SquatChange.ADM_ANGLE_RESTRICTION },
            )
        }
    },
    resultProcessor = object : ResultProcessor<SquatState>, KoinComponent {
        // Koin resolves this lazily on first use, so an Application must be registered before
        // processStates runs.
        private val app: Application by inject()

        // Output follows enum declaration order, not frame order, and uses only the first frame
        // showing each change. Example: PELVIC_FALL at progress 10 and 40 uses bitmaps[10]; if
        // that key is missing the change is dropped, even though a file exists for 40.
        override fun processStates(
            states: List<ProgressDynamicState<SquatState>>,
            videoParams: VideoParams,
            bitmaps: HashMap<Int, File>,
        ): DynamicResult = SquatResultModel(
            changes = SquatState.SquatChange.values().mapNotNull { squat ->
                states.firstOrNull { it.state.squat == squat }?.run {
                    SquatChangeModel(
                        title = app.getString(squat.titleRes),
                        description = app.getString(squat.descriptionRes),
                        squatChange = squat,
                        imageFile = bitmaps[this.progress] ?: return@mapNotNull null
                    )
                }
            }
        )

        override fun buildTypedFrameResults(
            states: List<ProgressDynamicState<SquatState>>,
            videoParams: VideoParams,
            bitmaps: HashMap<Int, File>,
        ): List<ChartItem> {
            // The cast holds because processStates always returns a SquatResultModel; all its
            // work, including the string lookups, is redone on each call.
            val changes = (processStates(states, videoParams, bitmaps) as SquatResultModel).changes
            return changes.map {
                ReferenceImageChartItem(
                    imageRes = it.squatChange.referenceImageRes,
                    obj = it
                )
            }
        }
    }
)
