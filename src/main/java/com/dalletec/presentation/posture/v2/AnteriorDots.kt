/*
 * Defines every dot of the anterior posture view on a DotBuilder, in three kinds. Pixel dots carry
 * a label string resource and two integers. Reference dots are each built on a pixel dot declared
 * earlier, with DotReference.TOP and a true flag. Anchor dots each take one right and one left
 * dot. Reference and anchor calls name only dots that the pixel calls above them have already
 * added.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.DotBuilder
import com.dalletec.domain.posture.DotReference
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot
import com.dalletec.posture.R

internal object AnteriorDots: Function1<DotBuilder, Unit> {
    override fun invoke(builder: DotBuilder) {
        // The integer pairs are mirrored: the right-side first values 8, 5 and 7 and the left-side
        // values 10, 13 and 11 each sum to 18. Each left/right pair shares its second value, which
        // rises from 1 at the ears to 17 at the malleoli.
        builder.addPixelDot(
            Dot.TRAGUS_OF_THE_RIGHT_EAR,
            R.string.anterior_view_v2_dot_tragus_of_the_right_ear,
            8,
            1
        )
        builder.addPixelDot(
            Dot.TRAGUS_OF_THE_LEFT_EAR,
            R.string.anterior_view_v2_dot_tragus_of_the_left_ear,
            10,
            1
        )
        builder.addPixelDot(
            Dot.RIGHT_ACHROMIUM,
            R.string.anterior_view_v2_dot_right_achromium,
            5,
            3
        )
        builder.addPixelDot(
            Dot.LEFT_ACHROMIUM,
            R.string.anterior_view_v2_dot_left_achromium,
            13,
            3
        )
        builder.addPixelDot(
            Dot.CENTER_OF_RIGHT_ELBOW,
            R.string.anterior_view_v2_dot_center_of_right_elbow,
            5,
            6
        )
        builder.addPixelDot(
            Dot.CENTER_OF_LEFT_ELBOW,
            R.string.anterior_view_v2_dot_center_of_left_elbow,
            13,
            6
        )
        builder.addPixelDot(
            Dot.CENTER_OF_THE_RIGHT_WRIST,
            R.string.anterior_view_v2_dot_center_of_the_right_wrist,
            5,
            9
        )
        builder.addPixelDot(
            Dot.CENTER_OF_THE_LEFT_WRIST,
            R.string.anterior_view_v2_dot_center_of_the_left_wrist,
            13,
            9
        )
        // The iliac spines share their second value, 9, with the wrists, so only the first value
        // separates them.
        builder.addPixelDot(
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            R.string.anterior_view_v2_dot_right_anterior_superior_iliac_spine,
            7,
            9
        )
        builder.addPixelDot(
            Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            R.string.anterior_view_v2_dot_left_upper_anterior_iliac_spine,
            11,
            9
        )
        builder.addPixelDot(
            Dot.CENTER_OF_THE_RIGHT_PATELLA,
            R.string.anterior_view_v2_dot_center_of_the_right_patella,
            7,
            13
        )
        builder.addPixelDot(
            Dot.CENTER_OF_THE_LEFT_PATELLA,
            R.string.anterior_view_v2_dot_center_of_the_left_patella,
            11,
            13
        )
        builder.addPixelDot(
            Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE,
            R.string.anterior_view_v2_dot_between_the_malleoli_right_side,
            7,
            17
        )
        builder.addPixelDot(
            Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE,
            R.string.anterior_view_v2_dot_between_the_malleoli_left_side,
            11,
            17
        )
        // The three midline references are based on right-side dots only, while the arm and leg
        // references below use the side they name.
        builder.addReferenceDot(
            Dot.TRAGUS_OF_THE_EAR_TOP_REFERENCE,
            Dot.TRAGUS_OF_THE_RIGHT_EAR,
            DotReference.TOP,
            true
        )
        builder.addReferenceDot(
            Dot.ACHROMIUM_TOP_REFERENCE,
            Dot.RIGHT_ACHROMIUM,
            DotReference.TOP,
            true
        )
        builder.addReferenceDot(
            Dot.ILIAC_SPINE_TOP_REFERENCE,
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            DotReference.TOP,
            true
        )
        // Both arm references reuse the acromions already used by the shoulder reference, so the
        // right acromion is the base of two reference dots.
        builder.addReferenceDot(
            Dot.LEFT_ARM_TOP_REFERENCE,
            Dot.LEFT_ACHROMIUM,
            DotReference.TOP,
            true
        )
        builder.addReferenceDot(
            Dot.RIGHT_ARM_TOP_REFERENCE,
            Dot.RIGHT_ACHROMIUM,
            DotReference.TOP,
            true
        )
        // The leg references sit on the iliac spines, the same bases used by the pelvis reference
        // and the pelvis anchor.
        builder.addReferenceDot(
            Dot.LEFT_LEG_TOP_REFERENCE,
            Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            DotReference.TOP,
            true
        )
        builder.addReferenceDot(
            Dot.RIGHT_LEG_TOP_REFERENCE,
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            DotReference.TOP,
            true
        )
        // Each anchor pairs a right dot with its left twin, in that order, for the shoulders, ears
        // and pelvis; the Dot names mark them as middles.
        builder.addAnchorDot(
            Dot.SHOULDERS_MIDDLE_ANCHOR,
            Dot.RIGHT_ACHROMIUM,
            Dot.LEFT_ACHROMIUM
        )
        builder.addAnchorDot(
            Dot.EARS_MIDDLE_ANCHOR,
            Dot.TRAGUS_OF_THE_RIGHT_EAR,
            Dot.TRAGUS_OF_THE_LEFT_EAR
        )
        builder.addAnchorDot(
            Dot.PELVIS_MIDDLE_ANCHOR,
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE
        )
    }
}
