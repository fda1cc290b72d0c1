/*
 * Gives the SPINE_006 value from the HEAD angle, read at AnglePosition.RIGHT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is 90 minus the reading, so a reading of 80 gives 10.
 */
internal val AnteriorV2SkeletonAngle1: PostureValues.() -> Float = {
    90 - getAngle(
        AnteriorViewV2Constants.Angle.HEAD,
        AnglePosition.RIGHT
    )
}
