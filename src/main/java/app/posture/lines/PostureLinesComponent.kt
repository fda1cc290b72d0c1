/*
 * Draws a posture's selectable dots, and the lines joining connected dots, on a canvas, and
 * records which dots the user keeps. initShapes must run first. It builds a circle for each dot
 * that is neither a reference nor an anchor dot, then lines between connected dots, then sets the
 * selection and the colors. All methods share selectedIds, dotShapes and lineConnections. Setup
 * and each handled touch end in refreshColors, which paints selected dots and fully selected lines
 * in the configured color and the rest grey, and toComponentModel exports only the selected dots'
 * positions.
 */
package app.posture.lines

import android.graphics.PointF

import androidx.core.content.ContextCompat

import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams

import com.dalletec.domain.commons.extensions.getColorResource
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.commons.extensions.twentyFourDp
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.DotScreenMapper
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeTouchComponentEvent
import com.dalletec.posture.R

import shapes.CanvasShape
import shapes.LineShape

class PostureLinesComponent(
    private val posture: PostureEvaluator,
    private val initialSelectedIds: List<String>?
) : CanvasComponent() {

    /**
     * Holds the ids of selected dots. Setup fills it with every drawn dot, then replaces it with
     * initialSelectedIds when that is non-null, keeping ids that have no drawn circle.
     */
    private val selectedIds = mutableListOf<String>()
    /**
     * Circles keyed by dot id in insertion order, which hitTest relies on to prefer the later dot.
     */
    private val dotShapes = mutableMapOf<String, CircleShape>()
    private val lineConnections = mutableListOf<DotLineConnection>()

    override fun getShapes(): Map<String, CanvasShape> {
        val result = mutableMapOf<String, CanvasShape>()
        // Lines are keyed by their list index and dots are added afterwards, so a dot id such as
        // "0" would replace the first line in the result.
        val lineShapes = lineConnections.mapIndexed { i, connection ->
            Pair(i.toString(), connection.lineShape)
        }
        result.putAll(lineShapes)
        result.putAll(dotShapes)
        return result
    }

    override fun initShapes() {
        posture.dots.forEach { (dotId, dot) ->
            when (dot) {
                is ReferenceDot -> Unit
                is AnchorDot -> Unit
                else -> {
                    selectedIds.add(dotId)
                    // Dot coordinates are mapped to pixels against the current viewport's
                    // container size.
                    val position: PointF = DotScreenMapper.mapDotToPixel(dot, currentViewPort().containerSizeF)
                    val x = position.x
                    val y = position.y
                    val color: Int = ContextCompat.getColor(application(), dotSettings.color.getColorResource())
                    val dotShape = CanvasShapes.createDefaultCircleShape(
                        dotSettings.dotSize, color, color
                    ).apply {
                        setCenterX(x)
                        setCenterY(y)
                    }
                    dotShapes[dotId] = dotShape
                }
            }
        }
        // Every dot with a circle was just added to selectedIds, so a line is built for each
        // connection whose two ends both have circles.
        posture.connections.forEach { conn ->
            val fromDotId = conn.dotId
            val fromDotShape = dotShapes[fromDotId]
            conn.connections.forEach { otherDotId ->
                val isFirstSelected = selectedIds.contains(fromDotId)
                val isSecondSelected = selectedIds.contains(otherDotId)
                val isActive = isFirstSelected && isSecondSelected
                val otherDotShape = dotShapes[otherDotId]
                if (fromDotShape != null && otherDotShape != null && isActive) {
                    val color = ContextCompat.getColor(application(), dotSettings.color.getColorResource())
                    val lineShape = CanvasShapes.createStraightLine(
                        fromDotShape.toPointF(), otherDotShape.toPointF(), color, CanvasShapes.DEFAULT_STROKE_WIDTH
                    )
                    lineConnections.add(DotLineConnection(fromDotId, otherDotId, lineShape))
                }
            }
        }
        // This runs after the lines are built, so lines also exist between dots that start
        // unselected, and they stay grey until both ends are selected.
        initialSelectedIds?.let {
            selectedIds.clear()
            selectedIds.addAll(it)
        }
        refreshColors()
    }

    /**
     * Returns TouchParams naming the last dot whose center passes isWithinSquare against the point
     * with touchRadius(), or null if no dot does.
     */
    override fun hitTest(pointF: PointF): TouchParams? {
        // Searched from the end so the most recently added dot wins
        return dotShapes.toList().findLast { (_, shape) ->
            shape.toPointF().isWithinSquare(pointF, touchRadius())
        }?.let {
            TouchParams(this, it.first, null)
        }
    }

    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeTouchComponentEvent) {
            // Events without a shape id return early, with no recoloring.
            val shapeId = event.shapeId ?: return
            // The touch point only has to be near some dot, not necessarily the one named by
            // shapeId, before that id is toggled.
            val insideBounds = dotShapes.any { (_, shape) ->
                event.pointF.isWithinSquare(shape.toPointF(), twentyFourDp)
            }
            if (insideBounds) {
                if (selectedIds.contains(shapeId)) {
                    selectedIds.remove(shapeId)
                } else {
                    selectedIds.add(shapeId)
                }
            }
            refreshColors()
        }
    }

    override fun toComponentModel(): ComponentModel {
        // Only selected ids that have a circle are exported. For example, a selection of [a, x]
        // with circles a and b yields one DotPosition, for a.
        val model = dotShapes.filterKeys { dotId -> selectedIds.contains(dotId) }
            .map { (dotId, shape) ->
                DotPosition(dotId, shape.toPointF())
            }
        return ComponentModel(model, ComponentType.POSTURE)
    }

    private fun refreshColors() {
        dotShapes.forEach { (dotId, shape) ->
            val isSelected = selectedIds.contains(dotId)
            (shape as? CircleShape)?.apply {
                val colorId = if (isSelected) {
                    dotSettings.color.getColorResource()
                } else {
                    R.color.md_blue_grey_100
                }
                val resolvedColor = ContextCompat.getColor(application(), colorId)
                setFillColor(resolvedColor)
                setColor(resolvedColor)
                // Each refresh also resets the radius to the configured size.
                setRadius(dotSettings.dotSize)
            }
        }
        // A line is active only if both ends are selected. With A selected and B not, line A–B
        // turns grey.
        lineConnections.forEach { (fromDot, toDot, shape) ->
            val isFirstDotSelected = selectedIds.contains(fromDot)
            val isSecondDotSelected = selectedIds.contains(toDot)
            val isActive = isFirstDotSelected && isSecondDotSelected
            val colorId = if (isActive) {
                dotSettings.color.getColorResource()
            } else {
                R.color.md_blue_grey_100
            }
            shape.setColor(ContextCompat.getColor(application(), colorId))
        }
    }

    /**
     * Pairs a line with the two dot ids it joins, and refreshColors destructures it in this order.
     */
    data class DotLineConnection(val dotId1: String, val dotId2: String, val lineShape: LineShape)
}
