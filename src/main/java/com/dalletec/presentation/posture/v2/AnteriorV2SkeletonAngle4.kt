/*
 * Gives the UPPER_ARM_L value from the LEFT_ARM angle, read at AnglePosition.LEFT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is the reading minus 180, so a reading of 170 gives -10.
 */
internal val AnteriorV2SkeletonAngle4: PostureValues.() -> Float = {
    getAngle(
        AnteriorViewV2Constants.Angle.LEFT_ARM,
        AnglePosition.LEFT
    ) - 180
}
