/*
 * Adds the left and right foot entries to a group, each keyed by a Feet constant and labelled by a
 * string resource.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.GroupBuilder
import com.dalletec.domain.posture.constants.Feet
import com.dalletec.posture.R

object FeetGroup : Function1<GroupBuilder, Unit> {
    override fun invoke(group: GroupBuilder) {
        group.addFoot(Feet.LEFT_FOOT, R.string.label_left_foot)
        group.addFoot(Feet.RIGHT_FOOT, R.string.label_right_foot)
    }
}
