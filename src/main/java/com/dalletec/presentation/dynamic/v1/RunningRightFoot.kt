/*
 * Sets the foot side to RIGHT when value is true, or null when false. In both cases it clears the
 * period and the classification beneath it.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.running.RunningState

object RunningRightFoot : (RunningState, Boolean) -> RunningState {
    override fun invoke(state: RunningState, value: Boolean): RunningState =
        state.copy(
            footSide = if (value) RunningState.FootSide.RIGHT else null,
            period = null,
            classification = null,
        )
}
