package chart

/**
 * A plain line of text among the charts.
 */
data class ChartTextItem(val text: String) : ChartItem
