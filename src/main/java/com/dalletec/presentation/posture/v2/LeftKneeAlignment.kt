/*
 * Configures the left-knee angle assertion by setting a tolerance, then using the same left-knee
 * angle as both anchor and measured value. It maps each comparison outcome to a label, drawing and
 * skeleton: EQUALS to neutral, BIGGER_THAN to valgus and LOWER_THAN to varus. Causes and
 * consequences are attached only to the two deviating outcomes, so a neutral knee carries none.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.AngleAssertBuilder
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Skeletons
import com.dalletec.posture.R

object LeftKneeAlignment : Function1<AngleAssertBuilder, Unit> {
    override fun invoke(angleAssert: AngleAssertBuilder) {
        // This is the same value the right knee uses, so both knees are compared with one
        // tolerance, while the shoulders and pelvis use 1.6.
        angleAssert.tolerance = 8.94f
        angleAssert.anchor(Angle.LEFT_KNEE)
        angleAssert.measure(Angle.LEFT_KNEE)
        angleAssert.addResult(
            ExpressionAssertType.EQUALS,
            R.string.result_neutral,
            R.drawable.anterior_view_bilateral_knee_aligned,
            Skeletons.ANTERIOR_VIEW_BILATERAL_KNEE_ALIGNED,
        )
        angleAssert.addResult(
            ExpressionAssertType.BIGGER_THAN,
            R.string.result_valgus,
            R.drawable.anterior_view_left_knee_valgus,
            Skeletons.ANTERIOR_VIEW_LEFT_KNEE_VALGUS,
        )
        angleAssert.addResult(
            ExpressionAssertType.LOWER_THAN,
            R.string.result_varus,
            R.drawable.anterior_view_left_knee_varus,
            Skeletons.ANTERIOR_VIEW_LEFT_KNEE_VARUS,
        )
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
