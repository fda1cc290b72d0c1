/*
 * Returns the LEFT_ARM angle read at the RIGHT position, minus 90, as a (PostureValues) -> Float
 * function; 100 gives 10 and 90 gives 0.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle

internal object LeftArmAngleCalculation : (PostureValues) -> Float {
  override fun invoke(get: PostureValues): Float {
    return get.getAngle(
        Angle.LEFT_ARM,
        AnglePosition.RIGHT,
    ) - 90f
  }
}
