/*
 * Drawing defaults for dots: a 7 dp dot, a 2 dp line converted to pixels, and red.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep
import com.dravonor.model3d.dpToPx

@Keep
data class DotSettings(
    val dotSize: Float = dpToPx(7f),
    val lineWidth: Float = dpToPx(2f),
    val color: DotColor = DotColor.RED
)
