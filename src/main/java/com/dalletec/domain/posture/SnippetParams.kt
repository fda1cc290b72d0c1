/*
 * Names the dot a snippet uses and the snippet's size type.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class SnippetParams(
    val dotId: String,
    val sizeType: SnippetSizeType
)
