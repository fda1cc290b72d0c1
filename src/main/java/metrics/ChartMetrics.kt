/*
 * Immutable values; @JvmField exposes them to Java as plain fields, and getHeight is the bounds'
 * bottom minus top.
 */
package metrics

import android.graphics.RectF

/**
 * Where a chart's content area lies (bounds), how far its progress has gone (0 to 1) and how far
 * the chart is panned on x.
 */
data class ChartMetrics(
    @JvmField val progress: Float = 0f,
    @JvmField val offsetX: Float = 0f,
    @JvmField val bounds: RectF = RectF(),
) {
    fun getHeight(): Float = bounds.height()
}
