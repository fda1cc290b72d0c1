/*
 * Estimates positions for dots that are not measured directly, starting from a list of known
 * positions. evaluate walks the evaluator's dots in map order. An AnchorDot becomes the mean of
 * its referenced dots. A ReferenceDot is placed a fixed distance from its referenced dot, in a
 * direction turned by the elevation angle, and any other dot is left as given. Each estimate is
 * written back into the working map, so a later dot can build on an earlier estimate and the order
 * of the dots map matters.
 */
package com.dalletec.domain.posture

import android.graphics.PointF
import com.dravonor.model3d.dpToPx
import com.dravonor.model3d.toRadians
import com.dalletec.domain.commons.extensions.associateBy
import kotlin.math.cos
import kotlin.math.sin

class EvaluateStaticDots(postureManager: PostureEvaluator) {
    private val dots: Map<String, Dot> = postureManager.dots

    fun evaluate(dotsPosition: List<DotPosition>, elevationAngle: Float): List<DotPosition> {
        val mutableMap = dotsPosition.associateBy { it.dotId }
        dots.entries.forEach { entry ->
            val dot = entry.value
            val dotId: String = dot.id
            val newEstimatedDotPosition: DotPosition = when (dot) {
                is AnchorDot -> {
                    // Missing references count as (0,0) but still count in the divisor. For
                    // example, (2,4) and (4,8) average to (3,6), and an empty reference list
                    // divides 0 by 0, giving NaN coordinates.
                    val newCoordinate = dot.dotReferencesId.fold(PointF()) { acc, dotId ->
                        val dotPos = mutableMap[dotId]?.pointF ?: PointF()
                        PointF(acc.x + dotPos.x, acc.y + dotPos.y)
                    }
                    DotPosition(
                        dot.id,
                        PointF(
                            newCoordinate.x / dot.dotReferencesId.size,
                            newCoordinate.y / dot.dotReferencesId.size
                        )
                    )
                }

                is ReferenceDot -> {
                    val referencedDot = mutableMap[dot.dotReferencedId]
                    // If the referenced dot is absent, the offset is taken from (0,0).
                    val referencedDotPosition: PointF = referencedDot?.pointF ?: PointF()
                    var anchorDotPosition = DotPosition(
                        dotId = dot.id,
                        pointF = PointF()
                    )
                    // Both deltas come from one angle, so each direction stays referenceDistance
                    // away. At an elevation of 0, deltaXY is 0 and deltaZY is the full distance,
                    // so TOP moves to a smaller y, LEFT to a smaller x, RIGHT to a larger x and
                    // BOTTOM to a larger y.
                    val deltaXY =
                        sin(-elevationAngle.toRadians()).toFloat() * (referenceDistance)
                    val deltaZY =
                        cos(-elevationAngle.toRadians()).toFloat() * (referenceDistance)

                    val pos = when (dot.dotReference) {
                        DotReference.TOP -> {
                            PointF(
                                referencedDotPosition.x + deltaXY,
                                referencedDotPosition.y - deltaZY
                            )
                        }

                        DotReference.LEFT -> {
                            PointF(
                                referencedDotPosition.x - deltaZY,
                                referencedDotPosition.y - deltaXY
                            )
                        }

                        DotReference.RIGHT -> {
                            PointF(
                                referencedDotPosition.x + deltaZY,
                                referencedDotPosition.y + deltaXY
                            )
                        }

                        DotReference.BOTTOM -> {
                            PointF(
                                referencedDotPosition.x - deltaXY,
                                referencedDotPosition.y + deltaZY
                            )
                        }
                    }
                    anchorDotPosition = anchorDotPosition.copy(pointF = pos)

                    anchorDotPosition
                }

                else -> return@forEach
            }

            // Replaces any input position that has the same id.
            mutableMap[dotId] = newEstimatedDotPosition
        }

        return mutableMap.entries.map { it.value }
    }

    companion object {
        /**
         * 30 dp converted to pixels, evaluated once when the companion object initializes.
         */
        private val referenceDistance: Float = dpToPx(30f)
    }
}
