/*
 * Builds distance labels for body segments on the posture canvas from the dot shapes its parent
 * supplies. rebuildLabels turns those shapes into dot positions, runs them through
 * EvaluateStaticDots and then SegmentLengthCalculator. For each measured segment it places a
 * rounded box with the length text near the midpoint of the segment's first and last dots, and
 * adds a dashed line for segments with more than two dots. The results live in two lists that are
 * cleared on every rebuild and read back through getShapes. A rebuild runs from initShapes when
 * the parent is a PostureComponent, and again on every ParentComponentEvent.
 */
package com.dalletec.domain.posture.component.posture

import android.graphics.PointF

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import com.dravonor.model3d.dpToPx
import com.dravonor.model3d.formatToSegment
import com.dalletec.domain.commons.extensions.getColorResource
import com.dalletec.domain.commons.extensions.toDotPositions
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.EvaluateStaticDots
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.SegmentLengthCalculator
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.posture.R
import shapes.CanvasShape
import shapes.LineShape
import shapes.TextShape

/**
 * When allowedDotIds is null, every segment is labelled; otherwise both end dots of a segment must
 * be in the list.
 */
class SegmentLabelComponent(
    private val postureData: PostureEvaluator,
    private val segmentsMeasure: SegmentsMeasure?,
    private val allowedDotIds: List<String>?,
) : CanvasComponent() {

    /**
     * Holds the box and text of each label, with each box added before its text.
     */
    private val shapes: MutableList<CanvasShape> = mutableListOf()
    /**
     * Holds the dashed lines of multi-dot segments, kept apart so that getShapes can put them
     * ahead of the labels.
     */
    private val lines: MutableList<LineShape> = mutableListOf()

    /**
     * The parameter shadows the field of the same name, so the field is reached through
     * this.shapes.
     */
    private fun rebuildLabels(shapes: Map<String, CanvasShape>) {
        this.shapes.clear()
        lines.clear()

        val dotPositions = shapes.toDotPositions()

        val updatedPositions =
            EvaluateStaticDots(postureData).evaluate(dotPositions, 0F)
        val lengths = SegmentLengthCalculator(postureData).calculateLengths(
            updatedPositions,
            segmentsMeasure
        )
        lengths.forEach { (segmentId, length) ->
            val segment = postureData.segments[segmentId] ?: return
            if (segment.dotsId.size <= 1) return

            val firstPosition =
                updatedPositions.find { it.dotId == segment.dotsId.first() } ?: return@forEach
            val lastPosition = updatedPositions.find { it.dotId == segment.dotsId.last() } ?: return@forEach

            // Either end dot missing from the list skips only this segment.
            allowedDotIds?.let {
                val firstIncluded = it.contains(firstPosition.dotId)
                val lastIncluded = it.contains(lastPosition.dotId)
                if (!firstIncluded || !lastIncluded) {
                    return@forEach
                }
            }

            // The midpoint of the end dots, for example (100, 40) and (200, 80) give (150, 60);
            // any middle dots are ignored.
            val centerX = (firstPosition.pointF.x + lastPosition.pointF.x) / 2
            val centerY = (firstPosition.pointF.y + lastPosition.pointF.y) / 2

            // Used below as a horizontal offset that moves the box's left edge right of the text
            // anchor.
            val radiusX = labelBoxWidth / 3

            val segmentDistanceText = app().getString(
                R.string.segment_in_centimeters,
                length.formatToSegment()
            )

            val labelTextPaint = CanvasShapes.createTextPaint(
                app(),
                labelTextSize,
                ContextCompat.getColor(app(), dotSettings.color.getColorResource()),
                R.font.roboto_bold
            )
            val labelTextBounds = CanvasShapes.measureTextBounds(labelTextPaint, segmentDistanceText)
            // The text bounds are centred horizontally on the midpoint and moved down by half
            // their height, so bounds of 40 by 16 at (150, 60) give (130, 68).
            val labelPosition = PointF(
                (centerX - (labelTextBounds.width() / 2)),
                (centerY + (labelTextBounds.height() / 2))
            )

            // Segments spanning more than two dots get a purple label and a line between their end dots.
            val hasMultipleDots = segment.dotsId.size > 2
            // The box's left edge is labelPosition.x + labelBoxWidth / 3 and its top is
            // labelPosition.y, so its position depends on the measured text.
            val rectangle = RectShape().apply {
                width = labelBoxWidth
                height = labelBoxHeight
                left = labelPosition.x + radiusX
                top = labelPosition.y
                color = if (hasMultipleDots) {
                    ContextCompat.getColor(app(), R.color.md_purple_500)
                } else {
                    ContextCompat.getColor(app(), R.color.md_amber_400)
                }
                cornerRadius = labelCornerRadius
                update()
            }
            // centerIn runs last, after the text, size and colour are set, and re-centres the text
            // inside the box.
            val text = TextShape().apply {
                paint.typeface = ResourcesCompat.getFont(app(), R.font.roboto_bold)!!
                update()
                textSize = labelTextSize
                color = if (hasMultipleDots) {
                    ContextCompat.getColor(app(), R.color.md_white_1000)
                } else {
                    ContextCompat.getColor(app(), R.color.md_black_1000)
                }
                this.text = segmentDistanceText
                update()

                centerIn(rectangle)
            }
            this.shapes.add(rectangle)
            this.shapes.add(text)

            // The line joins only the first and last dots, in the same purple as the label box.
            if (hasMultipleDots) {
                val line = CanvasShapes.createDashedLine(
                    from = firstPosition.pointF,
                    to = lastPosition.pointF,
                    color = ContextCompat.getColor(app(), R.color.md_purple_500),
                    strokeWidth = CanvasShapes.DEFAULT_STROKE_WIDTH,
                )
                lines.add(line)
            }
        }
    }

    override fun initShapes() {
        (parent as? PostureComponent)?.let {
            rebuildLabels(it.getShapes())
        }
    }

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ParentComponentEvent -> {
                rebuildLabels(event.shapesMap)
            }
        }
    }

    /**
     * The lines come first, so they take the lower indices in the returned map and the label pairs
     * follow.
     */
    override fun getShapes(): Map<String, CanvasShape> = (lines + shapes).toLinkedHashMapIndexed()

    companion object {
        // The label sizes are converted from dp once and shared by every instance.
        private val labelBoxWidth = dpToPx(60f)
        private val labelBoxHeight = dpToPx(20f)
        private val labelCornerRadius = dpToPx(10f)
        private val labelTextSize = dpToPx(13f)
    }
}
