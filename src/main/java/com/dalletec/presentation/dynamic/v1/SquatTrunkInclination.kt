/*
 * Sets the single squat change to TRUNK_INCLINATION when value is true, or null when false,
 * replacing any earlier change.
 */
package com.dalletec.presentation.dynamic.v1

import com.dalletec.domain.dynamic.analysis.squat.SquatState

object SquatTrunkInclination : (SquatState, Boolean) -> SquatState {
    override fun invoke(state: SquatState, value: Boolean): SquatState =
        state.copy(squat = if (value) SquatState.SquatChange.TRUNK_INCLINATION else null)
}
