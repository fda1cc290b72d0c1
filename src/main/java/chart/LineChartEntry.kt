package chart

/**
 * x is a Long, so fractional x positions cannot be stored.
 */
data class LineChartEntry(val x: Long, val y: Float) {
    // The point's time and value under the names that the CSV export reads.
    val xValue: Long get() = x
    val yValue: Float get() = y
}
