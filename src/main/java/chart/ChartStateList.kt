package chart

/**
 * The frames of one foot, in recording order.
 */
data class ChartStateList(val frames: List<ChartStateItem>) : ChartItem
