package chart

import androidx.annotation.ColorRes
import com.dalletec.posture.R

/**
 * Only entries is required. xAxisMinimum always has a value (0 by default), while the other
 * axis bounds and both formatters may be null.
 */
data class LineChartConfig(
    val entries: List<LineChartEntryConfig>,
    val yLabelsCount: Int = 12,
    val xLabelsCount: Int = 10,
    @ColorRes val textColorRes: Int = R.color.md_black_1000,
    @ColorRes val gridColorRes: Int = R.color.md_grey_400,
    @ColorRes val backgroundRes: Int = R.color.md_white_1000,
    val xAxisMinimum: Float = 0f,
    val xAxisMaximum: Float? = null,
    val yAxisMinimum: Float? = null,
    val yAxisMaximum: Float? = null,
    val withFillColor: Boolean = true,
    val withMarkers: Boolean = true,
    val xValueFormatter: ((Float) -> String)? = null,
    val yValueFormatter: ((Float) -> String)? = null
) {
    /** The lines, under the name that the CSV export reads. */
    val items: List<LineChartEntryConfig> get() = entries
}
