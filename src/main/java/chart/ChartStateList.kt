package chart

/**
 * The frames of one foot, in recording order.
 */
data class ChartStateList(val frames: List<ChartStateItem>) : ChartItem {
    /** The frames, under the name that the result observers read. */
    val items: List<ChartStateItem> get() = frames
}
