package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * What a result text is given: the expected value and the value detected for the variable.
 */
@Keep
data class ValuesProvider(
    val expectedValue: Float,
    val detectedValue: Float,
    val variableValue: Float = detectedValue
)
