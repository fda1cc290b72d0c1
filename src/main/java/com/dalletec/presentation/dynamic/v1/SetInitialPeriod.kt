/*
 * Returns a copy of the stepped march state whose period is INITIAL when checked and null when
 * unchecked, and whose classification is reset to null either way.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState

object SetInitialPeriod : (SteppedMarchState, Boolean) -> SteppedMarchState {
    override fun invoke(state: SteppedMarchState, checked: Boolean): SteppedMarchState {
        return state.copy(
            period = if (checked) {
                SteppedMarchState.Period.INITIAL
            } else {
                null
            },
            classification = null
        )
    }
}
