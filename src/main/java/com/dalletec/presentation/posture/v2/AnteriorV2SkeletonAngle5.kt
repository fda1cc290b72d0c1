/*
 * Gives the UPPER_ARM_R value from the RIGHT_ARM angle, read at AnglePosition.RIGHT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is 180 minus the reading, so a reading of 170 gives 10.
 */
internal val AnteriorV2SkeletonAngle5: PostureValues.() -> Float = {
    180 - getAngle(
        AnteriorViewV2Constants.Angle.RIGHT_ARM,
        AnglePosition.RIGHT
    )
}
