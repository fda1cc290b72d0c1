/*
 * Declares the anterior view's segments as a block run against a SegmentRegistry receiver, with
 * twelve addSegment calls that each name a Segment constant followed by its ordered Dot constants.
 * Two-dot calls describe a single span, while the three-dot arm and leg calls run through a middle
 * joint dot.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.SegmentRegistry
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * Dots are shared between calls: RIGHT_ACHROMIUM appears in SHOULDERS, RIGHT_ARM and
 * LOWER_RIGHT_LIMB, and CENTER_OF_RIGHT_ELBOW appears in RIGHT_ARM, RIGHT_FOREARM and
 * LOWER_RIGHT_LIMB, so changing one Dot constant changes every segment that uses it.
 * LOWER_RIGHT_LIMB and RIGHT_FOREARM are the two halves of RIGHT_ARM, and RIGHT_THIGH is the first
 * half of RIGHT_LEG; the left side mirrors this. SHOULDERS lists left before right, but PELVIS
 * lists right before left, so dot order differs between calls.
 */
internal val AnteriorV2CreateSegments: SegmentRegistry.() -> Unit = {
    addSegment(
        AnteriorViewV2Constants.Segment.SHOULDERS,
        AnteriorViewV2Constants.Dot.LEFT_ACHROMIUM,
        AnteriorViewV2Constants.Dot.RIGHT_ACHROMIUM
    )
    addSegment(
        AnteriorViewV2Constants.Segment.RIGHT_ARM,
        AnteriorViewV2Constants.Dot.RIGHT_ACHROMIUM,
        AnteriorViewV2Constants.Dot.CENTER_OF_RIGHT_ELBOW,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_RIGHT_WRIST
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LEFT_ARM,
        AnteriorViewV2Constants.Dot.LEFT_ACHROMIUM,
        AnteriorViewV2Constants.Dot.CENTER_OF_LEFT_ELBOW,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_LEFT_WRIST
    )
    addSegment(
        AnteriorViewV2Constants.Segment.RIGHT_FOREARM,
        AnteriorViewV2Constants.Dot.CENTER_OF_RIGHT_ELBOW,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_RIGHT_WRIST
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LEFT_FOREARM,
        AnteriorViewV2Constants.Dot.CENTER_OF_LEFT_ELBOW,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_LEFT_WRIST
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LOWER_RIGHT_LIMB,
        AnteriorViewV2Constants.Dot.RIGHT_ACHROMIUM,
        AnteriorViewV2Constants.Dot.CENTER_OF_RIGHT_ELBOW
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LOWER_LEFT_LIMB,
        AnteriorViewV2Constants.Dot.LEFT_ACHROMIUM,
        AnteriorViewV2Constants.Dot.CENTER_OF_LEFT_ELBOW
    )
    addSegment(
        AnteriorViewV2Constants.Segment.PELVIS,
        AnteriorViewV2Constants.Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        AnteriorViewV2Constants.Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE
    )
    addSegment(
        AnteriorViewV2Constants.Segment.RIGHT_THIGH,
        AnteriorViewV2Constants.Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_RIGHT_PATELLA
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LEFT_THIGH,
        AnteriorViewV2Constants.Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_LEFT_PATELLA
    )
    addSegment(
        AnteriorViewV2Constants.Segment.RIGHT_LEG,
        AnteriorViewV2Constants.Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_RIGHT_PATELLA,
        AnteriorViewV2Constants.Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE
    )
    addSegment(
        AnteriorViewV2Constants.Segment.LEFT_LEG,
        AnteriorViewV2Constants.Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
        AnteriorViewV2Constants.Dot.CENTER_OF_THE_LEFT_PATELLA,
        AnteriorViewV2Constants.Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE
    )
}
