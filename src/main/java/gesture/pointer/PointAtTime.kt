package gesture.pointer

import x0.b_2

/**
 * Pairs a point with a time value; equality compares both.
 */
data class PointAtTime(val point: b_2, val time: Long)
