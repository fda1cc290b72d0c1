/*
 * Matches by exact float equality, so 2f finds a bar at x 2f but 2.0001f does not; with two bars
 * at one x, the first wins.
 */
package app.format

import chart.ChartConfig
import chart.LabelFormatter

/**
 * Labels an x value with the label of the bar standing there; a value without a bar or a bar
 * without a label gets an empty label.
 */
class ChartLabelFormatter(private val config: ChartConfig) : LabelFormatter() {

    override fun format(value: Float): String =
        config.entries.firstOrNull { it.x == value }?.label.orEmpty()
}
