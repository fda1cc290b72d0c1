/*
 * Converts a dot's skeleton grid coordinates to pixel positions in a container. The space left
 * after a box margin is split into 20 steps per axis, and the vertical margin is stretched by the
 * height-to-width ratio.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.model.SizeF

val boxSize = DensityUtils.dp(80.0f)

fun Dot.mapDotToPixel(containerSizeF: SizeF): PointF {
    val pixelRatio = containerSizeF.height / containerSizeF.width
    val widthPixels = (containerSizeF.width - boxSize) / 20
    val heightPixels = (containerSizeF.height - boxSize * pixelRatio) / 20
    val x = boxSize / 2 + (skeleton.x + 1) * widthPixels
    val y = pixelRatio * boxSize / 2 + (skeleton.y + 1) * heightPixels
    return PointF(x, y)
}

object DotScreenMapper {
    fun mapDotToPixel(dot: Dot, containerSizeF: SizeF): PointF = dot.mapDotToPixel(containerSizeF)
}
