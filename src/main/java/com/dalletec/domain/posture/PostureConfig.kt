/*
 * Immutable holder of string-keyed float values, empty unless given.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class PostureConfig(
    val configs: Map<String, Float> = mapOf()
)
