package chart

/**
 * What a pie chart draws: one slice per score.
 */
data class PieChartConfig(
    val scores: List<PieChartEntry>
)
