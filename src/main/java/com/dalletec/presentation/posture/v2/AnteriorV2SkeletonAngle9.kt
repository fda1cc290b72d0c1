/*
 * Gives the THIGH_R value from the RIGHT_LEG angle, read at AnglePosition.LEFT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is 180 minus the reading, so a reading of 178 gives 2.
 */
internal val AnteriorV2SkeletonAngle9: PostureValues.() -> Float = {
    180 - getAngle(
        AnteriorViewV2Constants.Angle.RIGHT_LEG,
        AnglePosition.LEFT
    )
}
