/*
 * Exposes the HEAD angle read at the RIGHT position, minus 90, as a (PostureValues) -> Float
 * function, so 95 yields 5 and 87 yields -3.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.PostureValues
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Angle

internal object HeadAngleCalculation : (PostureValues) -> Float {
  override fun invoke(get: PostureValues): Float {
    return get.getAngle(
        Angle.HEAD,
        AnglePosition.RIGHT,
    ) - 90f
  }
}
