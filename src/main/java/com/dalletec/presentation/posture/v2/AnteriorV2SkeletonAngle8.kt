/*
 * Gives the THIGH_L value from the LEFT_LEG angle, read at AnglePosition.RIGHT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is the reading minus 180, so a reading of 178 gives -2.
 */
internal val AnteriorV2SkeletonAngle8: PostureValues.() -> Float = {
    getAngle(
        AnteriorViewV2Constants.Angle.LEFT_LEG,
        AnglePosition.RIGHT
    ) - 180
}
