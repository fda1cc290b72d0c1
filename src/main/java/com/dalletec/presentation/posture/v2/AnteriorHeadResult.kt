/*
 * Configures the head result of the anterior view on an AngleAssertBuilder. It sets the threshold,
 * the alignment anchor and the measured angle first, then adds three outcome cases and a
 * consequence.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.AngleAssertBuilder
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Skeletons
import com.dalletec.posture.R

internal object AnteriorHeadResult: Function1<AngleAssertBuilder, Unit> {
    override fun invoke(builder: AngleAssertBuilder) {
        builder.threshold = 3.1f
        // Aligns to the anchor built from the two ear tragus dots in the anterior dot set.
        builder.alignTo(Dot.EARS_MIDDLE_ANCHOR)
        builder.angle(Angle.HEAD)
        // EQUALS, BIGGER_THAN and LOWER_THAN each get a label, a drawable and a skeleton set.
        // Bigger maps to left lateral bending and lower maps to right.
        builder.addSkeletonCase(
            case = ExpressionAssertType.EQUALS,
            name = R.string.result_aligned,
            image = R.drawable.anterior_view_head_aligned,
            skeletons = Skeletons.ANTERIOR_VIEW_HEAD_ALIGNED
        )
        builder.addSkeletonCase(
            case = ExpressionAssertType.BIGGER_THAN,
            name = R.string.result_left_lateral_bending,
            image = R.drawable.anterior_view_head_left,
            skeletons = Skeletons.ANTERIOR_VIEW_HEAD_LEFT
        )
        builder.addSkeletonCase(
            case = ExpressionAssertType.LOWER_THAN,
            name = R.string.result_right_lateral_bending,
            image = R.drawable.anterior_view_head_right,
            skeletons = Skeletons.ANTERIOR_VIEW_HEAD_RIGHT
        )
        // The consequence is tied to NOT_EQUALS rather than to either bending case, and its image
        // argument is a string resource.
        builder.addConsequence(
            case = ExpressionAssertType.NOT_EQUALS,
            image = R.string.anterior_view_v2_head_causes,
            consequenceId = R.string.anterior_view_v2_head_consequence
        )
    }
}
