/*
 * Pairs a Compose Offset with a Long time as one immutable value.
 */
package gesture.pointer

import androidx.compose.ui.geometry.Offset

data class PointAtTime(val point: Offset, val time: Long)
