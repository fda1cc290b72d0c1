/*
 * Gives the FOREARM_L value from the LEFT_FOREARM angle, read at AnglePosition.LEFT.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants

/**
 * The result is the reading minus 180, so a reading of 160 gives -20.
 */
internal val AnteriorV2SkeletonAngle6: PostureValues.() -> Float = {
    getAngle(
        AnteriorViewV2Constants.Angle.LEFT_FOREARM,
        AnglePosition.LEFT
    ) - 180
}
