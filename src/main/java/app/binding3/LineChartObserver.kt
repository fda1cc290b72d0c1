/*
 * Passes observed values to the host's DynamicLineChartView. Kind 0 goes to setExtraComponents and
 * every other kind goes to setConfig.
 */
package app.binding3

import androidx.lifecycle.Observer
import chart.LineChartConfig
import com.dalletec.presentation.custom.chart.line.DynamicLineChartView

class LineChartObserver(
    private val owner: ChartHost,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Because of erasure, this cast checks only that the value is a List; its elements are
            // not checked.
            0 -> (owner.view as DynamicLineChartView).setExtraComponents(value as List<Nothing>?)
            else -> (owner.view as DynamicLineChartView).setConfig(value as LineChartConfig?)
        }
    }
}
