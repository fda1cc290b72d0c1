/*
 * Returns a copy of the stepped march state whose classification is PRONATED when checked and null
 * when unchecked, leaving foot side and period as they were.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState

object SetPronatedClassification :
    (SteppedMarchState, Boolean) -> SteppedMarchState {
    override fun invoke(state: SteppedMarchState, checked: Boolean): SteppedMarchState {
        return state.copy(
            classification = if (checked) {
                SteppedMarchState.Classification.PRONATED
            } else {
                null
            }
        )
    }
}
