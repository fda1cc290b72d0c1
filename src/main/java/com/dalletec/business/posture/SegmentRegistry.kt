/*
 * Builds an insertion-ordered map of segments keyed by an enum constant's name, each listing its
 * parts' names; createSegments applies a builder block to a new registry, where every overload
 * ends in the vararg form.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.Segment

class SegmentRegistry {
    var segments = LinkedHashMap<String, Segment>()
    fun Enum<*>.addSegment(vararg parts: Enum<*>) {
        // Reusing a name replaces its segment but keeps its first position in the map.
        segments[name] = Segment(
            segmentId = name,
            dotsId = parts.map { it.name }
        )
    }

    @JvmName("addSegmentOf")
    fun addSegment(segmentId: Enum<*>, vararg parts: Enum<*>) = segmentId.addSegment(*parts)

    fun Enum<*>.addSegment(start: Enum<*>, middle: Enum<*>, end: Enum<*>) = addSegment(*arrayOf(start, middle, end))

    operator fun Enum<*>.invoke(vararg parts: Enum<*>) = addSegment(*parts)

    fun Enum<*>.between(start: Enum<*>, end: Enum<*>) = addSegment(*arrayOf(start, end))
}

fun createSegments(block: SegmentRegistry.() -> Unit): SegmentRegistry = SegmentRegistry().apply(block)
