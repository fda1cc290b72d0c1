/*
 * Two touch modes: NORMAL at ordinal 0 and SEGMENT_MEASURE at 1.
 */
package com.dalletec.domain.posture

/**
 * What a touch on the posture editor moves: the posture dots, or the two dots of the segment
 * measure.
 */
enum class MappingMode {
    NORMAL, SEGMENT_MEASURE
}
