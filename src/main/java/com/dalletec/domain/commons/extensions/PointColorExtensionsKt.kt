/*
 * Converts shape types to PointF positions and maps each DotColor to a colour resource id, for use
 * when drawing posture points.
 */
package com.dalletec.domain.commons.extensions

import android.graphics.PointF
import com.dalletec.domain.posture.DotColor
import com.dalletec.posture.R
import shapes.CanvasShape
import shapes.LineShape

/**
 * Extension to convert [LineShape] to [PointF].
 */
fun LineShape.toEndPoint() = PointF(endX, endY)

/**
 * Extension to convert [LineShape] to [PointF].
 */
fun LineShape.toStartPoint() = PointF(startX, startY)

fun CanvasShape.toPointF() : PointF {
    return PointF(x, y)
}

fun DotColor.getColorResource() : Int {
    // This when has no else branch, so it must cover every DotColor to compile; adding a constant
    // requires a new mapping here.
    return when(this) {
        DotColor.RED -> R.color.md_red_500
        DotColor.BLUE -> R.color.colorPrimary
        DotColor.GREEN -> R.color.md_green_500
        DotColor.LT_GRAY -> R.color.md_grey_500
    }
}
