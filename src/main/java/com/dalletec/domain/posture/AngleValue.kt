/*
 * Pairs a float angle value with the side it lies on.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class AngleValue(
    val value: Float,
    val anglePosition: AnglePosition
)
