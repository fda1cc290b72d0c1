/*
 * Turns recognised dot positions into segment lengths in centimetres: for each configured segment
 * it sums pixel distances between consecutive dots, then scales by the calibration's centimetres
 * per pixel.
 */
package com.dalletec.domain.posture

import com.dalletec.domain.commons.extensions.associateBy
import com.dalletec.domain.commons.extensions.distanceTo

/**
 * Takes list of recognised dots and calculates segment lengths according to calibration
 */
class SegmentLengthCalculator(
    postureManager: PostureEvaluator
) {

    val segments: Map<String, Segment> = postureManager.segments

    fun calculateLengths(
        dotsPositions: List<DotPosition>,
        measure: SegmentsMeasure?
    ): LinkedHashMap<String, Float> {

        // Without a calibration every length becomes 0.
        val cmPerPixel = measure?.centimetersPerPixel ?: 0f

        val result = LinkedHashMap<String, Float>()

        val dotsIn = dotsPositions.associateBy { it.dotId }

        l1@ for ((segmentName, segmentValue) in segments) {

            var lengthInPixels = 0.0

            val segmentDots = segmentValue.dotsId

            for ((i, dotId) in segmentDots.subList(0, segmentDots.size - 1).withIndex() ) {

                // If any dot of the segment is missing, the whole segment is skipped and left out
                // of the result; a single-dot segment gets 0.
                lengthInPixels += dotsIn[dotId]?.pointF?.distanceTo(dotsIn[segmentDots[i + 1]]?.pointF ?: continue@l1) ?: continue@l1

            }

            result[segmentName] = (lengthInPixels * cmPerPixel).toFloat()

        }

        return result

    }

}
