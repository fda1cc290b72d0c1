/*
 * Places a yellow, bold name label beside each regular posture dot, using the parent component's
 * shapes as dot positions. Reference and anchor dots, and dots absent from the parent's map, are
 * skipped. Each label's width comes from measuring the dot name with a regular-font paint, then
 * widening it by a gap or capping it at a maximum line length. Labels are rebuilt from scratch on
 * initShapes and on each ParentComponentEvent.
 */
package com.dalletec.domain.posture.component.posture

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.posture.R
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import shapes.CanvasShape
import shapes.TextShape
import com.dravonor.model3d.DensityUtils
import kotlin.math.roundToInt

class DotLabelComponent(
    private val posture: PostureEvaluator
) : CanvasComponent() {

    companion object {
        val LABEL_GAP = DensityUtils.dpToPx(20f)
        val LABEL_LINE_LENGTH = DensityUtils.dpToPx(100f)
        val LABEL_TEXT_SIZE = DensityUtils.dpToPx(12f)
        val LABEL_OFFSET = DensityUtils.dpToPx(20f)
        val LABEL_STROKE_WIDTH = DensityUtils.dpToPx(1f)
    }

    private val labels = mutableListOf<CanvasShape>()

    private fun buildLabelShapes(baseDotsMap: Map<String, CanvasShape>) {
        labels.clear()

        posture.dots.forEach { (dotId, dot) ->

            if (dot is ReferenceDot || dot is AnchorDot) return@forEach

            val sourcePivot = baseDotsMap[dotId] ?: return@forEach
            val pivot = sourcePivot.toPointF()

            val labelColor = ContextCompat.getColor(application(), R.color.md_white_1000)

            val paint = CanvasShapes.createTextPaint(
                application(),
                LABEL_TEXT_SIZE / density,
                labelColor,
                R.font.roboto_regular
            )

            // Measured with the regular font at the label size, while the label itself is drawn
            // bold.
            val textSize = CanvasShapes.measureTextBounds(
                paint,
                dot.name
            )

            // Number of lines the label would need at the maximum line length, at least one
            val estimatedSpanCount = (
                        (textSize.width() + LABEL_GAP / density) /
                                (LABEL_LINE_LENGTH / density)
                        )
                .roundToInt()
                .takeIf { it > 0 } ?: 1

            // Labels for dots right of the container's horizontal center shift right, and the
            // others shift left.
            val offset = (if (pivot.x > (currentViewPort().containerSizeF.width / 2f))
                LABEL_OFFSET else -LABEL_OFFSET) / density

            labels += TextShape().apply {
                // A one-line label is exactly text plus gap wide; longer text is held to the line
                // length.
                width = if (estimatedSpanCount == 1)
                    textSize.width() + LABEL_GAP / density
                else
                    LABEL_LINE_LENGTH / density

                y = pivot.y
                x = pivot.x + offset

                textPaint.typeface = ResourcesCompat.getFont(application(), R.font.roboto_bold)!!
                commit()

                this.textSize = LABEL_TEXT_SIZE / density
                // The scaled stroke width is the receiver here, so it feeds both strokeDx and
                // strokeDy.
                with(LABEL_STROKE_WIDTH / density) {
                    strokeRadius = 5f
                    strokeDx = this
                    strokeDy = this
                    strokeColor = Color.BLACK
                    commit()
                }
                color = ContextCompat.getColor(application(), R.color.md_yellow_500)
                text = dot.name
                commit()
            }
        }
    }

    override fun initShapes() {
        parent?.let { parent ->
            val baseDotsMap = parent.getShapes() ?: return
            buildLabelShapes(baseDotsMap)
        }
    }

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ParentComponentEvent -> {
                val baseDotsMap = event.shapesMap
                buildLabelShapes(baseDotsMap)
            }
        }
    }

    override fun getShapes(): Map<String, CanvasShape> =
        labels.toLinkedHashMapIndexed()
}
