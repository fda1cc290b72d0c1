/*
 * Identifies an angle by three dot ids, with a visibility flag and two optional variable ids that
 * default to null.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
data class Angle(
    val angleId: String,
    val firstDotId: String,
    val middleDotId: String,
    val lastDotId: String,
    val show: Boolean,
    val delegateVariableId: String? = null,
    val complementaryVariableId: String? = null,
)
