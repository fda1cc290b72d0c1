package chart

/**
 * One pie slice: its size, label and colour.
 */
data class PieChartEntry(
    val value: Float,
    val label: String,
    val color: Int
)
