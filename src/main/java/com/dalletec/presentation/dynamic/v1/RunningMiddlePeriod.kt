/*
 * Sets the running period to MIDDLE when value is true, or clears it when false. In both cases it
 * clears the classification.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.running.RunningState

object RunningMiddlePeriod : (RunningState, Boolean) -> RunningState {
    override fun invoke(state: RunningState, value: Boolean): RunningState =
        state.copy(
            period = if (value) RunningState.Period.MIDDLE else null,
            classification = null,
        )
}
