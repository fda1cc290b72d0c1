/*
 * Gives the SHOULDER_R value from the SHOULDERS angle, read at AnglePosition.RIGHT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is the reading minus 90, so a reading of 85 gives -5.
 */
internal val AnteriorV2SkeletonAngle3: PostureValues.() -> Float = {
    getAngle(
        AnteriorViewV2Constants.Angle.SHOULDERS,
        AnglePosition.RIGHT
    ) - 90
}
