/*
 * Fills an anterior-view group with five angle entries (head, shoulders, pelvis, right knee and
 * left knee). Each entry pairs a variable key and a label resource with the object that configures
 * its angle assertion.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.GroupBuilder
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Variable
import com.dalletec.posture.R

object AnteriorAlignmentGroup : Function1<GroupBuilder, Unit> {
    override fun invoke(group: GroupBuilder) {
        group.addAngle(Variable.HEAD_ALIGNMENT, R.string.anterior_view_head, AnteriorHeadResult)
        // The shoulders and pelvis configurators share a tolerance of 1.6, while both knee
        // configurators use 8.94.
        group.addAngle(Variable.SHOULDERS_ALIGNMENT, R.string.anterior_view_shoulders, ShouldersAlignment)
        group.addAngle(Variable.PELVIS_ALIGNMENT, R.string.anterior_view_pelvis, PelvisAlignment)
        group.addAngle(Variable.RIGHT_KNEE_ALIGNMENT, R.string.anterior_view_right_knee, RightKneeAlignment)
        group.addAngle(Variable.LEFT_KNEE_ALIGNMENT, R.string.anterior_view_left_knee, LeftKneeAlignment)
    }
}
