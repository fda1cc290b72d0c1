/*
 * Mirrors the left-knee setup for the right knee, using the right-knee angle as both anchor and
 * measured value. Three results map EQUALS, BIGGER_THAN and LOWER_THAN to neutral, valgus and
 * varus, with right-side drawings and skeletons. The neutral result shares the bilateral aligned
 * drawing and skeleton with the left knee.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.AngleAssertBuilder
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Skeletons
import com.dalletec.posture.R

object RightKneeAlignment : Function1<AngleAssertBuilder, Unit> {
    override fun invoke(angleAssert: AngleAssertBuilder) {
        angleAssert.tolerance = 8.94f
        angleAssert.anchor(Angle.RIGHT_KNEE)
        angleAssert.measure(Angle.RIGHT_KNEE)
        angleAssert.addResult(
            ExpressionAssertType.EQUALS,
            R.string.result_neutral,
            R.drawable.anterior_view_bilateral_knee_aligned,
            Skeletons.ANTERIOR_VIEW_BILATERAL_KNEE_ALIGNED,
        )
        angleAssert.addResult(
            ExpressionAssertType.BIGGER_THAN,
            R.string.result_valgus,
            R.drawable.anterior_view_right_knee_valgus,
            Skeletons.ANTERIOR_VIEW_RIGHT_KNEE_VALGUS,
        )
        angleAssert.addResult(
            ExpressionAssertType.LOWER_THAN,
            R.string.result_varus,
            R.drawable.anterior_view_right_knee_varus,
            Skeletons.ANTERIOR_VIEW_RIGHT_KNEE_VARUS,
        )
        // These causes and consequences are the same strings the left knee uses, and they are
        // registered only for the valgus and varus outcomes.
        angleAssert.addConsequence(
            ExpressionAssertType.BIGGER_THAN,
            R.string.anterior_view_v2_knee_valgus_causes,
            R.string.anterior_view_v2_knee_valgus_consequence,
        )
        angleAssert.addConsequence(
            ExpressionAssertType.LOWER_THAN,
            R.string.anterior_view_v2_knee_varus_causes,
            R.string.anterior_view_v2_knee_varus_consequence,
        )
    }
}
