package chart

/**
 * What a bar chart draws: one bar per entry; a monthly chart labels x values 1..12 as months.
 */
data class ChartConfig(
    val entries: List<BarChartEntry>,
    val monthly: Boolean = false
)
