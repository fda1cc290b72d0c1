/*
 * Returns the SHOULDERS angle read at the RIGHT position, minus 90, as a (PostureValues) -> Float
 * function; an angle of 92 yields 2.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle

internal object ShouldersAngleCalculation : (PostureValues) -> Float {
  override fun invoke(get: PostureValues): Float {
    return get.getAngle(
        Angle.SHOULDERS,
        AnglePosition.RIGHT,
    ) - 90f
  }
}
