package chart

import app.model.VideoParams

/**
 * A line chart of an analysis. With videoParams its x axis follows the video, so the chart can
 * also be shown over the video; charts without it cannot.
 */
data class ChartData(
    val title: String,
    val chartConfig: LineChartConfig,
    val videoParams: VideoParams? = null,
    val isHorizontalScrollEnabled: Boolean = false,
    val isExpanded: Boolean = true,
    val failToLoad: Boolean = false,
) : ChartItem {
    val showSeeInTheVideo: Boolean
        get() = videoParams != null
}
