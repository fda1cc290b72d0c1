package chart

/**
 * A heading above the rows that follow it.
 */
data class ChartHeaderItem(val title: String) : ChartItem
