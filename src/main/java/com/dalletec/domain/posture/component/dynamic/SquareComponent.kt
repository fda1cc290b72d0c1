/*
 * Draws a rectangle that can be moved and resized, backed by one RectShape whose x and y are its
 * center. initShapes places it from the first stored dot, or from offsetFromCenter, and sizes it
 * from the params. hitTest maps a touch to a corner id or to a blank id for the body. onEvent uses
 * that id to move or resize the shape. toComponentModel writes the center and size back under the
 * ids initShapes reads.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.PointF
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.dravonor.model3d.DensityUtils
import com.dravonor.model3d.DensityUtils.componentParamsOf
import com.dalletec.domain.commons.extensions.isPointNearSegment
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import params.ComponentParams
import shapes.CanvasShape

class SquareComponent(
    private val dots: List<DotPosition>,
    private val color: Int,
    private val params: ComponentParams
) : CanvasComponent() {
    companion object {
        @Deprecated("tmp")
        private val DEFAULT_SIZE = DensityUtils.dpToPxInt(80)
        @Deprecated("tmp")
        private val BORDER_WIDTH = DensityUtils.dpToPxInt(4)
    }

    /**
     * Uses DEFAULT_SIZE rather than the current width and height, with integer halving. If
     * DEFAULT_SIZE were 80, a center at (100,200) would give an anchor at (140,160).
     */
    override fun getAnchorPoint(): PointF = PointF(shape.x + DEFAULT_SIZE / 2, shape.y - DEFAULT_SIZE / 2)

    private val shape = RectShape()

    override fun initShapes() {
        // Only the first dot is read; toComponentModel writes the center there.
        val mappedPointF = dots.firstOrNull()?.pointF?.let { toCanvasPoint(it) } ?: offsetFromCenter()
        // Stored sizes are scaled by getScaleFactor() / baseScale; e.g. a width of 100 with a factor at
        // twice baseScale becomes 200. Missing values fall back to DEFAULT_SIZE.
        val width = (params.floats["WIDTH_ID"] ?: DEFAULT_SIZE.toFloat()) * getScaleFactor() / baseScale
        val height = (params.floats["HEIGHT_ID"] ?: DEFAULT_SIZE.toFloat()) * getScaleFactor() / baseScale
        val borderWidth = BORDER_WIDTH * getScaleFactor() / baseScale
        // update() runs after the geometry, the color and the border are set.
        with(shape) {
            this.width = width
            this.height = height
            x = mappedPointF.x
            y = mappedPointF.y
            rotation = 0f
            // The handle is twice the stroke width, with no division by baseScale here.
            handleSize = getStrokeWidth() * 2f
            update()
            color = this@SquareComponent.color
            update()
            this.borderWidth = borderWidth
            update()
        }
    }

    /**
     * Corners are tested first, in a fixed order, so when a small rectangle puts two corners
     * within touchRadius the earlier one wins. Edges and the center give a blank id, and any other
     * touch returns null.
     */
    override fun hitTest(pointF: PointF): TouchParams? {
        val centerPoint = shape.toPointF()
        var dotId: String? = null
        val halfWidth = shape.width / 2f
        val halfHeight = shape.height / 2f
        // The four corners come from the center plus or minus half the width and height.
        val startPos = PointF(centerPoint.x - halfWidth, centerPoint.y - halfHeight)
        val endPos = PointF(centerPoint.x + halfWidth, centerPoint.y - halfHeight)
        val endBottom = PointF(centerPoint.x + halfWidth, centerPoint.y + halfHeight)
        val startBottom = PointF(centerPoint.x - halfWidth, centerPoint.y + halfHeight)
        when {
            isWithinSquare(startPos, pointF, touchRadius()) -> dotId = "START_TOP_ID"
            isWithinSquare(endPos, pointF, touchRadius()) -> dotId = "END_TOP_ID"
            isWithinSquare(endBottom, pointF, touchRadius()) -> dotId = "END_BOTTOM_ID"
            isWithinSquare(startBottom, pointF, touchRadius()) -> dotId = "START_BOTTOM_ID"
            isPointNearSegment(pointF, startPos, endPos, touchRadius()) ||
                    isPointNearSegment(pointF, endPos, endBottom, touchRadius()) ||
                    isPointNearSegment(pointF, endBottom, startBottom, touchRadius()) ||
                    isPointNearSegment(pointF, startBottom, startPos, touchRadius()) ||
                    isWithinSquare(shape.toPointF(), pointF, touchRadius()) -> dotId = ""
        }
        // Only a blank id gets a Dot; corner touches carry a null dot.
        return dotId?.let { id ->
            TouchParams(this, id, Dot(id).takeIf { id.isEmpty() })
        }
    }

    override fun getShapes(): Map<String, CanvasShape> =
        listOf(shape).toLinkedHashMapIndexed()

    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeMoveComponentEvent) {
            // A blank id moves the whole square, a corner id resizes it from that corner
            if (event.shapeId.isBlank()) {
                // The center jumps to the pointer position instead of adding the delta.
                shape.x = event.pointF.x
                shape.y = event.pointF.y
            } else {
                // Left corners flip the X delta and top corners flip the Y delta, so dragging
                // outward grows the size.
                val deltaX = if (listOf("START_TOP_ID", "START_BOTTOM_ID").contains(event.shapeId)) {
                    -event.deltaX
                } else {
                    event.deltaX
                }
                val deltaY = if (listOf("START_TOP_ID", "END_TOP_ID").contains(event.shapeId)) {
                    -event.deltaY
                } else {
                    event.deltaY
                }
                // Left and top corners also move the center by the raw delta. For example,
                // START_TOP_ID with deltaX -10 gives width +10 and x -10, while END_BOTTOM_ID with
                // deltaX 5 gives width +5 and leaves x unchanged.
                val lockedXDelta = if (listOf("START_TOP_ID", "START_BOTTOM_ID").contains(event.shapeId)) {
                    event.deltaX
                } else {
                    0f
                }
                val lockedYDelta = if (listOf("START_TOP_ID", "END_TOP_ID").contains(event.shapeId)) {
                    event.deltaY
                } else {
                    0f
                }
                shape.width += deltaX
                shape.height += deltaY
                shape.x += lockedXDelta
                shape.y += lockedYDelta
            }
        }
        // The handle size is recomputed after every event, including events that are not moves.
        shape.handleSize = getStrokeWidth() * 2f / baseScale
        shape.update()
    }

    override fun toComponentModel(): ComponentModel {
        val position = listOf(
            DotPosition("CENTER_POINT_ID", shape.toPointF())
        )
        // Saves the current, already scaled size under the ids initShapes reads back.
        val params = componentParamsOf("WIDTH_ID" to shape.width, "HEIGHT_ID" to shape.height)
        // The size goes into metadata, and the center is the only position entry.
        return ComponentModel(position, ComponentType.SQUARE, color, metadata = params)
    }
}
