/*
 * Pairs an analysis state with the progress value it was recorded at.
 */
package dynamic

data class ProgressDynamicState<T : DynamicAnalysisState>(
    val progress: Int,
    val state: T
)
