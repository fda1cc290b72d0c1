/*
 * Draws a translucent green circle at each regular dot of the posture, using the parent
 * component's shapes as dot positions. Reference dots, anchor dots and dots missing from the
 * parent's map get no circle. The list is cleared and rebuilt on initShapes and on every
 * ParentComponentEvent, and getShapes returns it.
 */
package com.dalletec.domain.posture.component.posture

import androidx.core.content.ContextCompat
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.posture.R
import app.event.model.ScoreDotPositionModel
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import shapes.CanvasShape

class DotAreaComponent(
    private val posture: PostureEvaluator,
    private val dotsAreaScoreList: List<ScoreDotPositionModel>
) : CanvasComponent() {

    private val areas = mutableListOf<CanvasShape>()

    private fun buildAreaShapes(baseDotsMap: Map<String, CanvasShape>) {
        areas.clear()

        posture.dots.forEach { (dotId, dot) ->

            if (dot is ReferenceDot || dot is AnchorDot) return@forEach

            val sourcePivot = baseDotsMap[dotId] ?: return@forEach
            val pivot = sourcePivot.toPointF()

            val color = ContextCompat.getColor(application(), R.color.md_green_500_transparent)
            // Radius is a fixed 100 with border color 0, placed at the dot's position.
            areas += CanvasShapes.createDefaultCircleShape(
                radius = 100f,
                color = color,
                borderColor = 0
            ).apply {
                x = pivot.x
                y = pivot.y
            }
        }
    }

    override fun initShapes() {
        // Nothing is built when there is no parent or when the parent returns no shapes.
        parent?.let { parent ->
            val baseDotsMap = parent.getShapes() ?: return
            buildAreaShapes(baseDotsMap)
        }
    }

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ParentComponentEvent -> {
                val baseDotsMap = event.shapesMap
                buildAreaShapes(baseDotsMap)
            }
        }
    }

    override fun getShapes(): Map<String, CanvasShape> =
        areas.toLinkedHashMapIndexed()
}
