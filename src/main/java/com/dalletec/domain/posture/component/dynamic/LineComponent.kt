/*
 * Draws one draggable straight line, which is always the first entry in lineShapes; subclasses may
 * append more shapes after it. initShapes places the endpoints from the given positions or from
 * fixed offsets around the centre. hitTest decides whether a touch grabs the start, the end or the
 * body, and onEvent applies the matching move to that same first line. toComponentModel reports
 * the two endpoints under the fixed START_ID and END_ID ids.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.PointF
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.isPointNearSegment
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.secondOrNull
import com.dalletec.domain.commons.extensions.toEndPoint
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toStartPoint
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import shapes.CanvasShape
import shapes.LineShape
import kotlin.math.max
import kotlin.math.min

/**
 * 线段组件，负责： 
 * 1. 管理起始端点和结束端点 
 * 2. 绘制线段 
 * 3. 处理端点和线段的拖动
 * 
 * @param dotsPosition 初始端点位置列表，应包含两个端点
 * @param order 组件在画布上的层级顺序
 */
open class LineComponent(
    protected val dotsPosition: List<DotPosition>,
    protected val order: Int
) : CanvasComponent() {

    protected val lineShapes = mutableListOf<LineShape>()

    /**
     * Top-right corner of the line's bounding box (largest x, smallest y); with no line it returns
     * the origin.
     */
    override fun getAnchorPoint(): PointF {
        return lineShapes.firstOrNull()?.let { lineShape ->
            PointF(max(lineShape.startX, lineShape.endX), min(lineShape.startY, lineShape.endY))
        } ?: PointF()
    }

    override fun initShapes() {
        lineShapes.clear()

        // Fallback endpoints sit diagonally across the centre: start at (o, -o) and end at (-o,
        // o), with o = 40dp divided by scale.
        val endpointOffset = endpointOffset / scale

        val startPosition =
            dotsPosition.firstOrNull()?.pointF?.let { toCanvasPoint(it) }
                ?: offsetFromCenter(endpointOffset, -endpointOffset)
        val endPosition =
            dotsPosition.secondOrNull()?.pointF?.let { toCanvasPoint(it) }
                ?: offsetFromCenter(-endpointOffset, endpointOffset)

        lineShapes.add(
            element = CanvasShapes.createLine(
                startPoint = startPosition,
                endPoint = endPosition,
                color = order,
                lineWidth = lineWidth
            )
        )
    }

    override fun hitTest(offsetPoint: PointF): TouchParams? {
        val lineShape = lineShapes.firstOrNull() ?: return null
        val startPoint = lineShape.toStartPoint()
        val endPoint = lineShape.toEndPoint()
        // Endpoints are checked before the body and the start before the end, so where the touch
        // squares overlap on a short line the start wins.
        return when {
            startPoint.isWithinSquare(offsetPoint, touchRadius()) ->
                TouchParams(
                    component = this,
                    shapeId = LINE_START_ID,
                    zoomDot = null,
                )

            endPoint.isWithinSquare(offsetPoint, touchRadius()) ->
                TouchParams(
                    component = this,
                    shapeId = LINE_END_ID,
                    zoomDot = null,
                )

            // A body hit needs the touch within touchRadius of the segment and strictly inside the
            // box spanned by the endpoints; for a line from (0,0) to (100,50), a touch at (50,26)
            // passes when touchRadius allows, while (120,60) fails the box test.
            isPointNearSegment(offsetPoint, startPoint, endPoint, touchRadius()) &&
                    min(
                        startPoint.x,
                        endPoint.x
                    ) < offsetPoint.x && max(
                startPoint.x,
                endPoint.x
            ) > offsetPoint.x && min(
                startPoint.y,
                endPoint.y
            ) < offsetPoint.y && max(
                startPoint.y,
                endPoint.y
            ) > offsetPoint.y ->
                TouchParams(
                    component = this,
                    shapeId = LINE_ID,
                    zoomDot = null,
                )

            else -> return null
        }
    }

    /**
     * Body moves shift both ends by the event delta, endpoint moves set that end to the event
     * point, and other ids change nothing; every event with a line present then resets the stroke
     * width to lineWidth/scale.
     */
    override fun onEvent(event: ComponentEvent) {
        val lineShape = lineShapes.firstOrNull() ?: return
        if (event is ShapeMoveComponentEvent) {
            when (event.shapeId) {
                LINE_ID -> {
                    lineShape.startX += event.deltaX
                    lineShape.endX += event.deltaX
                    lineShape.startY += event.deltaY
                    lineShape.endY += event.deltaY
                }

                LINE_START_ID -> {
                    lineShape.startX = event.pointF.x
                    lineShape.startY = event.pointF.y
                }

                LINE_END_ID -> {
                    lineShape.endX = event.pointF.x
                    lineShape.endY = event.pointF.y
                }
            }
        }
        lineShape.strokeWidth = lineWidth / scale
    }

    override fun getShapes(): Map<String, CanvasShape> = lineShapes.toLinkedHashMapIndexed()

    override fun toComponentModel(): ComponentModel {
        // Without a line this returns an empty NONE model instead of a LINE one.
        val lineShape = lineShapes.firstOrNull() ?: return ComponentModel(emptyList(), ComponentType.NONE)
        val startPoint = lineShape.toStartPoint()
        val endPoint = lineShape.toEndPoint()
        
        // mapOf keeps insertion order, so the start endpoint comes first and the end second, the
        // same order initShapes reads them from dotsPosition.
        val dotsPosition = mapOf(
            LINE_START_ID to startPoint,
            LINE_END_ID to endPoint
        ).map { (dotId, pointF) ->
            DotPosition(dotId, pointF)
        }
        
        return ComponentModel(
            dotsPosition,
            ComponentType.LINE,
            order,
            metadata = DensityUtils.componentParamsOf()
        )
    }

    /**
     * Twice the base stroke width, so a stroke of 3 gives 6.
     */
    protected val lineWidth: Float
        get() = getStrokeWidth() * 2.0f

    private companion object {
        private val endpointOffset = DensityUtils.dpToPx(40f)
        /**
         * Shape ids shared by hitTest, onEvent and toComponentModel.
         */
        const val LINE_START_ID = "START_ID"
        const val LINE_END_ID = "END_ID"
        const val LINE_ID = "LINE_ID"
    }
}
