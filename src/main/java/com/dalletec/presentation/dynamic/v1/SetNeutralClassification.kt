/*
 * Returns a copy of the stepped march state whose classification is NEUTRAL when checked and null
 * when unchecked, leaving foot side and period as they were.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState

object SetNeutralClassification :
    (SteppedMarchState, Boolean) -> SteppedMarchState {
    override fun invoke(state: SteppedMarchState, checked: Boolean): SteppedMarchState {
        return state.copy(
            classification = if (checked) {
                SteppedMarchState.Classification.NEUTRAL
            } else {
                null
            }
        )
    }
}
