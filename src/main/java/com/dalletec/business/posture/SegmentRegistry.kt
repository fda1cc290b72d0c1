package com.dalletec.business.posture

import com.dalletec.domain.posture.Segment

class SegmentRegistry {
    var segments = LinkedHashMap<String, Segment>()
    /**
     * Re-adding an enum replaces its segment but keeps its original position.
     */
    fun Enum<*>.addSegment(vararg parts: Enum<*>) {
        segments[name] = Segment(
            name = name,
            parts = parts.map { it.name }
        )
    }
}
