package chart

/**
 * x is a Long, so fractional x positions cannot be stored.
 */
data class LineChartEntry(val x: Long, val y: Float)
