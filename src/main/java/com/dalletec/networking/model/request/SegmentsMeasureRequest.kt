/*
 * Holds two points and a centimetres-per-pixel scale for measuring a segment.
 */
package com.dalletec.networking.model.request

import android.graphics.PointF
import androidx.annotation.Keep

/**
 * Every parameter has a default, so a no-argument instance has both points at (0,0) and a zero
 * scale.
 */
@Keep
class SegmentsMeasureRequest(val firstDot: PointF = PointF(), val secondDot: PointF = PointF(), val centimetersPerPixel: Float = 0f)
