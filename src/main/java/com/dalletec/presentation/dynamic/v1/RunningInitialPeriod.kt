/*
 * Sets the running period to INITIAL when value is true, or clears it when false. In both cases it
 * clears the classification.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.running.RunningState

object RunningInitialPeriod : (RunningState, Boolean) -> RunningState {
    override fun invoke(state: RunningState, value: Boolean): RunningState =
        state.copy(
            period = if (value) RunningState.Period.INITIAL else null,
            classification = null,
        )
}
