/*
 * Resolves a posture's named output values from raw measurements, using the angle, segment and
 * expression tables copied from a PostureEvaluator at construction. computeAngles wraps the inputs
 * in PostureValues, then fills one result map in order: configured angles, configured segments,
 * every dot, then expressions, so a later step overwrites an earlier key.
 */
package com.dalletec.domain.posture

import android.util.Log

open class PostureAngleResolver {

    val kind: Int
    var angles: Any? = null
    var segments: Any? = null
    var expressions: Any? = null

    constructor(postureManager: PostureEvaluator) {
        this.kind = 0
        this.angles = postureManager.angles
        this.segments = postureManager.segments
        this.expressions = postureManager.expressions
    }


    /**
     * Calculates all requested angles
     */
    fun computeAngles(
        angles: Map<String, AngleValue>,
        segments: Map<String, Float>,
        dots: Map<String, Float>
    ): Map<String, Float> {
        val values = PostureValues(angles, segments, dots)
        val calculated = mutableMapOf<String, Float>()

        /**
         * First of all, take precalculated angles from results map
         */
        for ((k, v) in this.angles as Map<*, *>) {
            // Stored under the configuration key, not the angleId; angles absent from the input
            // are left out.
            values.angles[(v as Angle).angleId]?.value?.let {
                calculated[k as String] = it
            }
        }

        /**
         * Second, take segments from results
         */
        for ((k, v) in this.segments as Map<*, *>) {
            values.segments[(v as Segment).segmentId]?.let {
                calculated[k as String] = it
            }
        }

        for ((k, v) in dots) {
            values.dots[k]?.let {
                calculated[k] = it
            }
        }

        /**
         * Expressions are evaluated in map order; a failing one is logged and skipped
         */
        for ((k, v) in this.expressions as Map<String, Expression>) {
            try {
                // Expressions read only the input maps, never earlier results; an output of 30
                // with initialValue 5 stores 35.
                calculated[k] = ((v.expressions(values) as Number)).toFloat() + v.initialValue
            } catch (e: Exception) {
                Log.d(PostureAngleResolver::class.java.name, e.message ?: "angle null pointer")
            }
        }
        return calculated
    }
}
