package com.dalletec.domain.dynamic.analysis.running

import com.google.android.gms.internal.mlkit_vision_pose_common.z9_2
import dynamic.ProgressDynamicState

/**
 * Sort order for filterBySide. Chart points and foot frames follow what z9_2.c returns for their
 * progress values.
 */
class RunningDynamicAnalysisComparator : Comparator<ProgressDynamicState<RunningState>> {
    override fun compare(o1: ProgressDynamicState<RunningState>, o2: ProgressDynamicState<RunningState>): Int =
        z9_2.c(o1.progress, o2.progress)
}
