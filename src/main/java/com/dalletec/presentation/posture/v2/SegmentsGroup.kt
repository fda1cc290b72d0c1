/*
 * Adds twelve body-segment length entries to a group, each pairing an anterior-view Segment
 * constant with its label string resource. The entries cover the shoulders and the pelvis, plus
 * the arm, forearm, thigh, leg and whole lower limb for each side.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.GroupBuilder
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Segment
import com.dalletec.posture.R

object SegmentsGroup : Function1<GroupBuilder, Unit> {
    override fun invoke(group: GroupBuilder) {
        // For each paired segment the right side is added before the left, matching the
        // right-then-left knee order in the alignment group.
        group.addSegment(Segment.SHOULDERS, R.string.anterior_view_shoulder_length)
        group.addSegment(Segment.RIGHT_ARM, R.string.anterior_view_right_arm_length)
        group.addSegment(Segment.LEFT_ARM, R.string.anterior_view_left_arm_length)
        group.addSegment(Segment.RIGHT_FOREARM, R.string.anterior_view_right_forearm_length)
        group.addSegment(Segment.LEFT_FOREARM, R.string.anterior_view_left_forearm_length)
        group.addSegment(Segment.LOWER_RIGHT_LIMB, R.string.anterior_view_lower_right_limb_length)
        group.addSegment(Segment.LOWER_LEFT_LIMB, R.string.anterior_view_lower_left_limb_length)
        group.addSegment(Segment.PELVIS, R.string.anterior_view_pelvis_length)
        group.addSegment(Segment.RIGHT_THIGH, R.string.anterior_view_right_thigh_length)
        group.addSegment(Segment.LEFT_THIGH, R.string.anterior_view_left_thigh_length)
        group.addSegment(Segment.RIGHT_LEG, R.string.anterior_view_right_leg_length)
        group.addSegment(Segment.LEFT_LEG, R.string.anterior_view_left_leg_length)
    }
}
