/*
 * Returns a copy of the stepped march state with foot side LEFT when checked and null when
 * unchecked. Both period and classification are reset to null in either case.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState

object SetLeftFootSide : (SteppedMarchState, Boolean) -> SteppedMarchState {
    override fun invoke(state: SteppedMarchState, checked: Boolean): SteppedMarchState {
        return state.copy(
            footSide = if (checked) {
                SteppedMarchState.FootSide.LEFT
            } else {
                null
            },
            period = null,
            classification = null
        )
    }
}
