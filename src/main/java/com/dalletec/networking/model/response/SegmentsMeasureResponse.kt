/*
 * Holds two points and a centimeters-per-pixel scale, with origin points and zero scale by
 * default.
 */
package com.dalletec.networking.model.response

import android.graphics.PointF
import androidx.annotation.Keep

@Keep
class SegmentsMeasureResponse(
	val firstDot: PointF = PointF(),
	val secondDot: PointF = PointF(),
	val centimetersPerPixel: Float = 0f
)
