/*
 * Describes one chart line: its points, an optional title, a line color resource, dash and dot
 * flags, and a drawing mode.
 */
package chart

import androidx.annotation.ColorRes
import com.dalletec.domain.chart.Mode
import com.dalletec.posture.R

data class LineChartEntryConfig(
    val entries: List<LineChartEntry>,
    val title: String? = null,
    @ColorRes val lineColorRes: Int = R.color.colorPrimary,
    val withDashedLine: Boolean = false,
    val withDots: Boolean = false,
    val mode: Mode = Mode.CUBIC_BEZIER
)
