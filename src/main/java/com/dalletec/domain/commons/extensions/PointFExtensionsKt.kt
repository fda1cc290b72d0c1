/*
 * Geometry helpers on android.graphics.PointF for hit testing, offsets and interpolation; every
 * helper that yields a point builds a new PointF and leaves its receiver unchanged.
 */
package com.dalletec.domain.commons.extensions

import android.graphics.PointF
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils.square
import com.dravonor.model3d.DensityUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Evaluated once, when this file's top-level members are first used, not on each call.
 */
val twentyFourDp = DensityUtils.dpToPx(24f)

/**
 * sideLength acts as a half-width: the box spans 2 × sideLength around position, with inclusive
 * bounds; e.g. position (10,10) with sideLength 5 accepts x and y in 5..15.
 */
fun PointF.isWithinSquare(position: PointF, sideLength: Float): Boolean {
    val xMin = position.x - sideLength
    val xMax = position.x + sideLength
    val yMin = position.y - sideLength
    val yMax = position.y + sideLength
    val x = x
    val y = y
    return x in xMin..xMax && y in yMin..yMax
}

@JvmName("isPointWithinSquare")
fun isWithinSquare(point: PointF, position: PointF, sideLength: Float): Boolean =
    point.isWithinSquare(position, sideLength)

fun PointF.plusY(value: Float): PointF {
    return PointF(x, y + value)
}

fun PointF.plusOffset(x: Float, y: Float): PointF {
    return PointF(this.x + x, this.y + y)
}

fun PointF.bothAxesNonZero(): Boolean {
    return x != 0f && y != 0f
}

fun PointF.isOrigin(): Boolean {
    return x == 0f && y == 0f
}

operator fun PointF.minus(pointF: PointF): PointF {
    return PointF(x - pointF.x, y - pointF.y)
}

fun PointF.distanceTo(otherPoint: PointF): Double {
    return sqrt((this.x - otherPoint.x).square() + (this.y - otherPoint.y).square())
}

/**
 * Takes the perpendicular distance to the infinite line through the segment (cross product over
 * segment length), then checks a bounding box widened by threshold to reject points well past
 * either end; e.g. segment (0,0)–(10,0), point (5,2), threshold 3 gives 20/10 = 2, and the box
 * checks pass, so true.
 */
fun isPointNearSegment(
    point: PointF,
    segmentStart: PointF,
    segmentEnd: PointF,
    threshold: Float
): Boolean {
    val numerator = kotlin.math.abs(
        (segmentEnd.x - segmentStart.x) * (segmentStart.y - point.y) -
                (segmentStart.x - point.x) * (segmentEnd.y - segmentStart.y)
    )
    val denominator = kotlin.math.sqrt(
        (segmentEnd.x.toDouble() - segmentStart.x).pow(2) + (segmentEnd.y.toDouble() - segmentStart.y).pow(2)
    )
    // A zero-length segment gives 0/0 = NaN here, and NaN < threshold is false, so the result is
    // false.
    val distance = (numerator / denominator).toFloat()
    // 检查点是否在线段范围内
    return distance < threshold && min(
        segmentStart.x,
        segmentEnd.x
    ) < point.x + threshold && max(
        segmentStart.x,
        segmentEnd.x
    ) > point.x - threshold && min(
        segmentStart.y,
        segmentEnd.y
    ) < point.y + threshold && max(
        segmentStart.y,
        segmentEnd.y
    ) > point.y - threshold
}

/**
 * factor 0 returns this and 1 returns pointF2; factor is not clamped, so values outside 0..1
 * extrapolate.
 */
fun PointF.lerp(pointF2: PointF, factor: Float): PointF {
    return PointF(
        (pointF2.x - x) * factor + x,
        (pointF2.y - y) * factor + y,
    )
}

/**
 * Ignores the receiver's coordinates.
 */
fun PointF.pointOf(x: Float, y: Float): PointF {
    return PointF(x, y)
}
