package chart

/**
 * A labelled value, e.g. "Height" and "30.6 cm".
 */
data class ChartDescriptionItem(val label: String, val content: String) : ChartItem
