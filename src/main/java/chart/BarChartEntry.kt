package chart

/**
 * One bar: its position, height, the x-axis label shown under it and its colour.
 */
data class BarChartEntry(
    val x: Float,
    val y: Float,
    val label: String? = null,
    val color: Int
)
