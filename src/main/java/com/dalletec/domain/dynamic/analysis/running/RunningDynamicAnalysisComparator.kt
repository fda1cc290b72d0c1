package com.dalletec.domain.dynamic.analysis.running

import dynamic.ProgressDynamicState

/**
 * Sort order for filterBySide. Chart points and foot frames follow what compareValues returns for
 * their progress values.
 */
class RunningDynamicAnalysisComparator : Comparator<ProgressDynamicState<RunningState>> {
    override fun compare(o1: ProgressDynamicState<RunningState>, o2: ProgressDynamicState<RunningState>): Int =
        compareValues(o1.progress, o2.progress)
}
