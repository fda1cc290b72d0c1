/*
 * Gives the SHIN_R value from the RIGHT_KNEE angle, read at AnglePosition.LEFT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is 180 minus the reading, so a reading of 175 gives 5.
 */
internal val AnteriorV2SkeletonAngle11: PostureValues.() -> Float = {
    180 - getAngle(
        AnteriorViewV2Constants.Angle.RIGHT_KNEE,
        AnglePosition.LEFT
    )
}
