/*
 * Returns the RIGHT_ARM angle read at the LEFT position, mirroring the left-arm object, minus 90,
 * so an angle of 80 gives -10.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle

internal object RightArmAngleCalculation : (PostureValues) -> Float {
  override fun invoke(get: PostureValues): Float {
    return get.getAngle(
        Angle.RIGHT_ARM,
        AnglePosition.LEFT,
    ) - 90f
  }
}
