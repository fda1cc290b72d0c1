/*
 * Pairs a body-part id with a single float value.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class Skeleton3DBodyPartValue(
    val bodyPartId: String,
    val value: Float
)
