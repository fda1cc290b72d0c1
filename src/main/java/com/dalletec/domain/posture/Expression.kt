/*
 * Pairs a starting value with a function that derives a Float from PostureValues.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class Expression(
    val initialValue: Float,
    val expressions: (PostureValues) -> Float
)
