/*
 * Describes one line chart with its display flags. Whether the see-in-the-video action applies is
 * derived from whether videoParams is present.
 */
package chart

import app.model.VideoParams
import posture.canvas.ChartComponent

/**
 * A line chart of an analysis. With videoParams its x axis follows the video, so the chart can
 * also be shown over the video; charts without it cannot. extraComponents are drawn over the chart.
 */
data class ChartData(
    val title: String,
    val chartConfig: LineChartConfig,
    val videoParams: VideoParams? = null,
    val isHorizontalScrollEnabled: Boolean = false,
    val isExpanded: Boolean = true,
    val failToLoad: Boolean = false,
    val extraComponents: List<ChartComponent>? = null,
) : ChartItem {
    /**
     * True exactly when videoParams is set; no other field affects it.
     */
    val showSeeInTheVideo: Boolean
        get() = videoParams != null

    /** The chart's lines, under the name that the CSV export reads. */
    val lines: LineChartConfig get() = chartConfig
}
