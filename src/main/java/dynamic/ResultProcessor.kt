/*
 * Turns a list of progress-tagged analysis states into a DynamicResult or chart items for one
 * analysis type. Implementations supply the typed methods. The default methods take star-projected
 * states, cast them to the processor's type and delegate. This lets callers holding
 * DynamicAnalysis.resultProcessor as ResultProcessor<*> still use it.
 */
package dynamic

import chart.ChartItem
import app.model.VideoParams
import app.subscription.model.DynamicResult
import java.io.File

interface ResultProcessor<T : DynamicAnalysisState> {
    fun processStates(
        state: List<ProgressDynamicState<T>>,
        videoParams: VideoParams,
        frameFilesMap: HashMap<Int, File>
    ): DynamicResult

    fun buildTypedFrameResults(
        state: List<ProgressDynamicState<T>>,
        videoParams: VideoParams,
        frameFilesMap: HashMap<Int, File>
    ): List<ChartItem>

    /**
     * Narrows the states to this processor's type and passes them to [processStates].
     */
    @Suppress("UNCHECKED_CAST")
    fun processStateList(
        state: List<ProgressDynamicState<*>>,
        videoParams: VideoParams,
        frameFilesMap: HashMap<Int, File>
    ): DynamicResult {
        // Empty input still reaches processStates as an empty list, so implementations must handle
        // having no states.
        return processStates(
            state = state.mapNotNull {
                if (it.state is DynamicAnalysisState) {
                    ProgressDynamicState(
                        progress = it.progress,
                        state = it.state as T
                    )
                } else {
                    null
                }
            }.takeIf { it.isNotEmpty() } ?: emptyList(),
            videoParams = videoParams,
            frameFilesMap = frameFilesMap
        )
    }

    /**
     * Narrows the states to this processor's type; returns null when none are left.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildFrameResults(
        state: List<ProgressDynamicState<*>>,
        videoParams: VideoParams,
        frameFilesMap: HashMap<Int, File>
    ): List<ChartItem>? {
        val typedState = state.mapNotNull {
            if (it.state is DynamicAnalysisState) {
                ProgressDynamicState(
                    progress = it.progress,
                    state = it.state as T
                )
            } else {
                null
            }
        }
        // Unlike processStateList, empty input skips the typed builder and yields null, so callers
        // can tell no data apart from an empty chart.
        if (typedState.isEmpty()) {
            return null
        }
        return buildTypedFrameResults(typedState, videoParams, frameFilesMap)
    }
}
