/*
 * Gives the SHIN_L value from the LEFT_KNEE angle, read at AnglePosition.RIGHT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is the reading minus 180, so a reading of 175 gives -5.
 */
internal val AnteriorV2SkeletonAngle10: PostureValues.() -> Float = {
    getAngle(
        AnteriorViewV2Constants.Angle.LEFT_KNEE,
        AnglePosition.RIGHT
    ) - 180
}
