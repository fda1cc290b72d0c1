/*
 * Holds grid drawing settings, defaulting to 24 lines, stroke size 1 and white.
 */
package com.dalletec.domain.model

import androidx.annotation.Keep

import com.dalletec.domain.posture.GridColor

@Keep
data class GridConfig(
    val numberOfLines: Int = 24,
    val strokeSize: Int = 1,
    val color: GridColor = GridColor.WHITE
)
