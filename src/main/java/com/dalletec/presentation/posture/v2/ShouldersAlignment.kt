/*
 * Configures the shoulder angle assertion in the same shape as the pelvis one. It uses a tolerance
 * of 1.6, an anchor on the shoulders midpoint dot, and the shoulders angle as the measured value.
 * EQUALS maps to aligned, BIGGER_THAN to right elevation and LOWER_THAN to left elevation, each
 * with its own label, drawing and skeleton.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.AngleAssertBuilder
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Skeletons
import com.dalletec.posture.R

object ShouldersAlignment : Function1<AngleAssertBuilder, Unit> {
    override fun invoke(angleAssert: AngleAssertBuilder) {
        angleAssert.tolerance = 1.6f
        angleAssert.anchor(Dot.SHOULDERS_MIDDLE_ANCHOR)
        angleAssert.measure(Angle.SHOULDERS)
        angleAssert.addResult(
            ExpressionAssertType.EQUALS,
            R.string.result_aligned,
            R.drawable.anterior_view_shoulders_aligned,
            Skeletons.ANTERIOR_VIEW_SHOULDERS_ALIGNED,
        )
        angleAssert.addResult(
            ExpressionAssertType.BIGGER_THAN,
            R.string.result_elevation_to_the_right,
            R.drawable.anterior_view_shoulders_right,
            Skeletons.ANTERIOR_VIEW_SHOULDERS_RIGHT,
        )
        angleAssert.addResult(
            ExpressionAssertType.LOWER_THAN,
            R.string.result_elevation_to_the_left,
            R.drawable.anterior_view_shoulders_left,
            Skeletons.ANTERIOR_VIEW_SHOULDERS_LEFT,
        )
        // One NOT_EQUALS consequence serves both elevation directions, so an aligned result has no
        // causes or consequences attached.
        angleAssert.addConsequence(
            ExpressionAssertType.NOT_EQUALS,
            R.string.anterior_view_v2_shoulders_causes,
            R.string.anterior_view_v2_shoulders_consequence,
        )
    }
}
