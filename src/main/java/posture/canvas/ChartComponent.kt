/*
 * update() rebuilds chartMetrics from the progress, the horizontal translation and a rectangle.
 * The rectangle spans the chart content horizontally and runs from topOffset to bottomOffset
 * vertically. update() then asks the subclass to refreshLines. initShapes runs update, and
 * getShapes returns the subclass's getLayers.
 */
package posture.canvas

import android.graphics.RectF
import com.dalletec.domain.posture.component.CanvasComponent
import com.github.mikephil.charting.utils.ViewPortHandler
import metrics.ChartMetrics
import shapes.CanvasShape

/**
 * A component drawn over a chart. The chart sets the progress (value) and the top and bottom of
 * its content area; update() takes the area from the canvas the component is laid out in.
 */
abstract class ChartComponent : CanvasComponent() {
    var value: Float = 0f
        set(value) {
            // Only progress is copied into the metrics; the bounds stay as the last update() left
            // them.
            field = value
            chartMetrics = chartMetrics.copy(progress = value)
        }
    var topOffset: Int = 0

    /** The chart's content area; without it the component spans its whole canvas. */
    var viewPortHandler: ViewPortHandler? = null
    var bottomOffset: Float = 0f

    @JvmField
    protected var chartLeft: Float = 0f

    @JvmField
    protected var chartWidth: Float = 0f

    @JvmField
    protected var chartMetrics: ChartMetrics = ChartMetrics()

    abstract fun refreshLines()

    abstract fun getLayers(): Map<String, CanvasShape>

    fun update() {
        val size = currentViewPort().containerSizeF
        // Without a viewPortHandler the left edge is 0 and the width is the container's, so on a
        // 1080 px wide canvas the bounds run from 0 to 1080.
        chartLeft = viewPortHandler?.contentLeft() ?: 0f
        chartWidth = viewPortHandler?.contentWidth() ?: size.width
        chartMetrics = ChartMetrics(
            progress = value,
            offsetX = translation.x,
            bounds = RectF(chartLeft, topOffset.toFloat(), chartLeft + chartWidth, bottomOffset),
        )
        refreshLines()
    }

    override fun initShapes() = update()

    override fun getShapes(): Map<String, CanvasShape> = getLayers()
}
