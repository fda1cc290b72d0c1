/*
 * Sets the classification to NEUTRAL when value is true, or null when false, leaving the foot side
 * and period unchanged.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.running.RunningState

object RunningNeutral : (RunningState, Boolean) -> RunningState {
    override fun invoke(state: RunningState, value: Boolean): RunningState =
        state.copy(classification = if (value) RunningState.Classification.NEUTRAL else null)
}
