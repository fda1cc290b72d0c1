/*
 * Names a segment by id and lists the ids of its dots.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class Segment(
    val segmentId: String,
    val dotsId: List<String>
)
