/*
 * Draws risk markers over the dots of a parent posture component. Each time the parent's shapes
 * arrive, the model is re-evaluated with the parent's current dot positions, and each angle result
 * becomes a coloured circle at that angle's middle dot. If the risk label is not NONE, a rectangle
 * with the label text is also placed beside the dot. The whole list is rebuilt on every pass, so
 * nothing carries over between passes.
 */
package com.dalletec.domain.posture.component.posture

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import com.dravonor.model3d.dp
import com.dalletec.domain.commons.extensions.getColorResource
import com.dalletec.domain.commons.extensions.riskLabelColorRes
import com.dalletec.domain.commons.extensions.riskLabelTextRes
import com.dalletec.domain.commons.extensions.toDotPositions
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.AngleRisk
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureResult
import com.dalletec.domain.posture.RiskLabel
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.posture.R
import shapes.CanvasShape
import shapes.TextShape

class AngleRiskComponent(
    private val manager: PostureEvaluator,
    private val model: PostureModel,
    private val config: PostureConfig,
) : CanvasComponent() {

    private val shapes = mutableListOf<CanvasShape>()

    /**
     * Insertion order is kept: for each marked dot the circle comes first, then its rectangle and
     * text when a label is shown.
     */
    override fun getShapes(): Map<String, CanvasShape> = shapes.toLinkedHashMapIndexed()

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ParentComponentEvent -> addRiskShapes(event.shapesMap)
        }
    }

    /**
     * Without a PostureComponent parent, nothing is built here; shapes appear only once a
     * ParentComponentEvent arrives.
     */
    override fun initShapes() {
        (parent as? PostureComponent)
            ?.let { addRiskShapes(it.getShapes()) }
    }

    private fun addRiskShapes(parentShapes: Map<String, CanvasShape>) {
        // Clearing first stops a dot from collecting duplicate markers when the parent sends its
        // shapes again.
        shapes.clear()
        val riskMap = mutableMapOf<String, AngleRisk>()
        // The model is copied with the parent's on-screen positions, so evaluation reflects dots
        // as currently drawn rather than the positions stored in the model.
        manager
            .evaluate(
                model.copy(
                    dotsPosition = parentShapes.toDotPositions(),
                ),
                config,
            )
            .forEach { result ->
                result.results.forEach {
                    // Only angle results are used. An angle whose riskDotId is absent from
                    // manager.angles is dropped, and when two results share a middle dot, the
                    // later one replaces the earlier.
                    when (it) {
                        is PostureResult.Angle -> manager.angles[it.riskDotId]?.let { angle ->
                            riskMap[angle.middleDotId] = AngleRisk(
                                angle,
                                it.riskLabel,
                            )
                        }

                        else -> Unit
                    }
                }
            }
        // Iterating the parent's shapes places each marker where the parent draws that key; risks
        // for keys the parent lacks are skipped.
        parentShapes.forEach { entry ->
            riskMap[entry.key]?.let { risk ->
                shapes.add(
                    CanvasShapes.createDefaultCircleShape(
                        dotSettings.dotSize,
                        ContextCompat.getColor(context, risk.riskLabel.riskLabelColorRes()),
                        ContextCompat.getColor(context, dotSettings.color.getColorResource()),
                    ).apply {
                        x = entry.value.x
                        y = entry.value.y
                    },
                )
                if (risk.riskLabel != RiskLabel.NONE) {
                    val dotPoint = entry.value.toPointF()
                    // Labels are pushed outward. In a container 400 px wide, a dot at x = 250 is
                    // past the 200 px midpoint, so its label centre is 250 + LABEL_OFFSET; a dot
                    // at x = 150 gets 150 - LABEL_OFFSET.
                    val isOnRightHalf = dotPoint.x > currentViewPort().containerSizeF.width / 2
                    val labelX = dotPoint.x + when {
                        isOnRightHalf -> LABEL_OFFSET
                        else -> -LABEL_OFFSET
                    }

                    val labelShape = RectShape().apply {
                        width = LABEL_WIDTH
                        height = LABEL_HEIGHT
                        centerX = labelX
                        centerY = dotPoint.y
                        color = ContextCompat.getColor(
                            context,
                            risk.riskLabel.riskLabelColorRes(
                            ),
                        )
                        strokeWidth = LABEL_STROKE
                        update()
                    }
                    val textShape = TextShape().apply {
                        paint.typeface = ResourcesCompat.getFont(context, R.font.roboto_bold)!!
                        update()
                        textSize = LABEL_TEXT_SIZE
                        color = ContextCompat.getColor(
                            context,
                            R.color.md_white_1000,
                        )
                        text = context.getText(
                            risk.riskLabel.riskLabelTextRes(
                            ),
                        )
                        // This second update follows the size, colour and text settings, so
                        // centerIn works from the text's final state.
                        update()
                        centerIn(labelShape)
                    }
                    shapes.add(labelShape)
                    shapes.add(textShape)
                }
            }
        }
    }

    /**
     * Every size is a dp value converted to pixels once, when the companion is initialised.
     */
    companion object {
        private val LABEL_WIDTH = 60f.dp
        private val LABEL_HEIGHT = 20f.dp
        private val LABEL_OFFSET = 40f.dp
        private val LABEL_STROKE = 10f.dp
        private val LABEL_TEXT_SIZE = 13f.dp
    }
}
