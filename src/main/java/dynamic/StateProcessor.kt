package dynamic

interface StateProcessor<T : DynamicAnalysisState> {
    fun process(state: T, previousState: List<T>, nextState: List<T>): T

    /**
     * Untyped variant of [process]; falls back to [createInitialState] when no state is given.
     */
    @Suppress("UNCHECKED_CAST")
    fun processUntyped(
        state: DynamicAnalysisState?,
        previousState: List<DynamicAnalysisState>,
        nextState: List<DynamicAnalysisState>
    ): DynamicAnalysisState {
        // These casts are unchecked, so a state of another type only fails once process uses it.
        return process(
            state = (state ?: createInitialState()) as T,
            previousState = previousState as List<T>,
            nextState = nextState as List<T>
        )
    }

    fun createInitialState(): T
}
