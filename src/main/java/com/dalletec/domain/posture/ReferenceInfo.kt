/*
 * Pairs a dot id with a string-resource description and a reference type.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
class ReferenceInfo(
    val dotId: String,
    @StringRes val description: Int,
    val type: ReferenceType
)
