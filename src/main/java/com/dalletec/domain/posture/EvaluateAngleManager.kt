/*
 * Computes joint angles from 2D dot positions. The evaluator's angle definitions are read once, at
 * construction. evaluate finds each angle's three dots by id and passes them to computeAngle.
 * computeAngle returns the angle at the middle dot in degrees, plus the side of the first-to-last
 * line on which the middle dot lies. computeSignedAngle reuses computeAngle against a horizontal
 * reference.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils.square
import com.dalletec.domain.commons.extensions.associateBy
import kotlin.math.acos
import kotlin.math.sign
import kotlin.math.sqrt

class EvaluateAngleManager(postureManager: PostureEvaluator) {
    private val angles: Map<String, Angle> = postureManager.angles

    companion object {
        fun computeAngle(firstDotPos: PointF, middleDotPos: PointF, lastDotPos: PointF): AngleValue {
            // Squared distances, used by the law of cosines below
            val distanceBetweenFirstDotAndMiddle =
                (middleDotPos.x - firstDotPos.x).square() + (middleDotPos.y - firstDotPos.y).square()
            val distanceBetweenFirstDotAndLast =
                (middleDotPos.x - lastDotPos.x).square() + (middleDotPos.y - lastDotPos.y).square()
            val distanceBetweenMiddleAndLast =
                (lastDotPos.x - firstDotPos.x).square() + (lastDotPos.y - firstDotPos.y).square()
            // The three values are, in order, the squared middle-first, middle-last and first-last
            // distances, so this is the law of cosines for the middle angle, 0 to 180 degrees. For
            // example, F(1,0), M(0,0) and L(0,1) give (1+1-2)/2 = 0, which is 90 degrees. A middle
            // dot equal to either end gives 0/0, which is NaN.
            val alfa = (acos(
                (
                        distanceBetweenFirstDotAndMiddle +
                                distanceBetweenFirstDotAndLast -
                                distanceBetweenMiddleAndLast
                        ) / sqrt(4 * distanceBetweenFirstDotAndMiddle * distanceBetweenFirstDotAndLast)
            ).toFloat() * 180.0f / Math.PI).toFloat()

            // Cross product of first-to-last and first-to-middle; the example above gives 1, which
            // is RIGHT, a negative value gives LEFT, and collinear dots give 0, which is NONE.
            val cross = (middleDotPos.y - firstDotPos.y) * (lastDotPos.x - firstDotPos.x) -
                    (middleDotPos.x - firstDotPos.x) * (lastDotPos.y - firstDotPos.y)
            val sign = cross.sign.toInt()
            val position = when {
                sign == 0 -> AnglePosition.NONE
                sign == -1 -> AnglePosition.LEFT
                sign == 1 -> AnglePosition.RIGHT
                else -> AnglePosition.NONE
            }

            return AngleValue(alfa, position)
        }

        /**
         * Measures the middle-to-first segment against a point one unit right of the middle dot,
         * which is the horizontal. The value is positive when the first dot's y is larger than the
         * middle's and negative otherwise, including equal y, and the position is kept. For
         * example, first (0,10) and middle (0,0) give +90.
         */
        fun computeSignedAngle(firstDotPos: PointF, middleDotPos: PointF): AngleValue {
            val imReferencePoint = PointF(
                middleDotPos.x + 1,
                middleDotPos.y
            )
            val direction = when {
                middleDotPos.y < firstDotPos.y -> 1
                else -> -1
            }
            val angle = computeAngle(firstDotPos, middleDotPos, imReferencePoint)
            return angle.copy(value = angle.value * direction)
        }
    }

    fun evaluate(dotsPositions: List<DotPosition>): LinkedHashMap<String, AngleValue> {
        val anglesMap = LinkedHashMap<String, AngleValue>()
        val dotsMap = dotsPositions.associateBy { it.dotId }
        // Angles with any dot absent are skipped, so the result can hold fewer entries than
        // angles; kept entries follow the angles map's iteration order.
        angles.entries.forEach { entry ->
            val angle = entry.value
            val firstDotPos = dotsMap[angle.firstDotId]?.pointF ?: return@forEach
            val middleDotPos = dotsMap[angle.middleDotId]?.pointF ?: return@forEach
            val lastDotPos = dotsMap[angle.lastDotId]?.pointF ?: return@forEach

            anglesMap[entry.key] = computeAngle(
                firstDotPos = firstDotPos,
                middleDotPos = middleDotPos,
                lastDotPos = lastDotPos
            )
        }

        return anglesMap
    }
}
