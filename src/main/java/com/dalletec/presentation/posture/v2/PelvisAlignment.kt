/*
 * Configures the pelvis angle assertion with a small tolerance, an anchor on the pelvis midpoint
 * dot, and the pelvis angle as the measured value. Outcomes map EQUALS to aligned, BIGGER_THAN to
 * right elevation and LOWER_THAN to left elevation, each with its own label, drawing and skeleton.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.PostureResultBuilder.AngleAssertBuilder
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Skeletons
import com.dalletec.posture.R

object PelvisAlignment : Function1<AngleAssertBuilder, Unit> {
    override fun invoke(angleAssert: AngleAssertBuilder) {
        angleAssert.tolerance = 1.6f
        // The anchor here is a dot, whereas the knee assertions anchor on the same angle they
        // measure.
        angleAssert.anchor(Dot.PELVIS_MIDDLE_ANCHOR)
        angleAssert.measure(Angle.PELVIS)
        angleAssert.addResult(
            ExpressionAssertType.EQUALS,
            R.string.result_aligned,
            R.drawable.anterior_view_pelvis_aligned,
            Skeletons.ANTERIOR_VIEW_PELVIS_ALIGNED,
        )
        angleAssert.addResult(
            ExpressionAssertType.BIGGER_THAN,
            R.string.result_elevation_to_the_right,
            R.drawable.anterior_view_pelvis_right,
            Skeletons.ANTERIOR_VIEW_PELVIS_RIGHT,
        )
        angleAssert.addResult(
            ExpressionAssertType.LOWER_THAN,
            R.string.result_elevation_to_the_left,
            R.drawable.anterior_view_pelvis_left,
            Skeletons.ANTERIOR_VIEW_PELVIS_LEFT,
        )
        // A single NOT_EQUALS consequence covers both elevation directions, unlike the knees,
        // which register separate texts per direction; an aligned result gets none.
        angleAssert.addConsequence(
            ExpressionAssertType.NOT_EQUALS,
            R.string.anterior_view_v2_pelvis_causes,
            R.string.anterior_view_v2_pelvis_consequence,
        )
    }
}
