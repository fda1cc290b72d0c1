/*
 * Draws posture angle overlays from the dot shapes of the parent component. When no lateral
 * visualization is given, it evaluates dot positions and angles from the posture. For each angle
 * that passes its filters it adds a yellow arc, an optional dashed arm and a colored value label.
 * When a visualization is given, it instead adds three dashed reference lines fanning out from
 * each matching reference dot. Every rebuild, whether from initShapes or from a
 * ParentComponentEvent, clears and refills one shape list, and getShapes exposes that list.
 */
package com.dalletec.domain.posture.component.posture

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.PointF
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.commons.extensions.twentyFourDp
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.EvaluateAngleManager
import com.dalletec.domain.posture.EvaluateStaticDots
import com.dalletec.domain.posture.PostureAngleResolver
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.ReferenceInfo
import com.dalletec.domain.posture.ReferenceType
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ParentComponentEvent
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.domain.posture.mapping.LateralVisualization
import com.dalletec.posture.R
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import shapes.AngleShape
import shapes.CanvasShape
import shapes.TextShape
import com.dravonor.model3d.DensityUtils
import kotlin.math.abs

/**
 * A null allowedDotIds puts no limit on which dots an angle may use; inclination is passed only to
 * the static dot evaluation.
 */
class AngleComponent(
    private val posture: PostureEvaluator,
    val allowedDotIds: List<String>?,
    private val inclination: Float,
    private val visualization: LateralVisualization?
) : CanvasComponent() {

    /**
     * Pixel sizes converted once from dp; every use below divides them again by the component's
     * density.
     */
    companion object {
        val ARC_RADIUS = DensityUtils.dpToPx(45f)
        val LABEL_GAP = DensityUtils.dpToPx(20f)
        val LABEL_LINE_OFFSET = DensityUtils.dpToPx(30f)
        val LABEL_PADDING = DensityUtils.dpToPx(10f)
        val ARC_MAX_RADIUS = DensityUtils.dpToPx(30f)
        val LABEL_TEXT_SIZE = DensityUtils.dpToPx(13f)
        val DASH_LENGTH = DensityUtils.dpToPx(1000f)
    }

    /**
     * Each connection is stored in both directions, so a lookup finds it whichever dot is named
     * first.
     */
    private val connectionPairs = mutableListOf<Pair<String, String>>()

    private val shapes = mutableListOf<CanvasShape>()

    init {
        posture.connections.forEach { connectionSet ->
            connectionSet.connections.forEach { toDot ->
                connectionPairs.add(connectionSet.dotId to toDot)
                connectionPairs.add(toDot to connectionSet.dotId)
            }
        }
    }

    /**
     * Clears first, so repeated calls replace the previous shapes instead of stacking them.
     */
    private fun buildShapes(baseDotsMap: Map<String, CanvasShape>) {
        shapes.clear()

        // With a null visualization the reference section below finds nothing, because both of its
        // type checks need a specific visualization.
        if (visualization == null) {
            val lines = mutableListOf<CanvasShape>()
            val angleRenderData = mutableListOf<Pair<CanvasShape, CanvasShape>>()
            val allDefinedAngles = posture.angles

            // Positions start from the x and y of the parent's shape under each dot id.
            val dotsPositions = EvaluateStaticDots(posture).evaluate(
                baseDotsMap.map {
                    DotPosition(it.key, PointF(it.value.x, it.value.y))
                },
                inclination
            )

            val discoveredRawAngles =
                EvaluateAngleManager(posture).evaluate(dotsPositions)

            // Only angles are fed to the resolver (segments and dots are empty); its results are
            // read below by delegate and complementary variable id.
            val discoveredAngles = PostureAngleResolver(posture).computeAngles(
                angles = discoveredRawAngles,
                segments = linkedMapOf(),
                dots = linkedMapOf()
            )

            discoveredRawAngles.forEach { (variableId, discoveredAngle) ->
                val angle = allDefinedAngles[variableId] ?: return@forEach
                // An angle that touches a reference dot is kept only when that reference dot is
                // shown; the same check repeats for the middle and last dot.
                if (isReferenceDot(angle.firstDotId) &&
                    !isShownReferenceDot(angle.firstDotId)
                ) {
                    return@forEach
                }
                if (isReferenceDot(angle.middleDotId) &&
                    !isShownReferenceDot(angle.middleDotId)
                ) {
                    return@forEach
                }
                if (isReferenceDot(angle.lastDotId) &&
                    !isShownReferenceDot(angle.lastDotId)
                ) {
                    return@forEach
                }
                if (angle.show.not()) return@forEach
                // All three dots must exist among the evaluated positions, or the angle is
                // skipped.
                val firstDot = dotsPositions.firstOrNull { it.dotId == angle.firstDotId }
                firstDot ?: return@forEach
                val middleDot = dotsPositions.firstOrNull { it.dotId == angle.middleDotId }
                middleDot ?: return@forEach
                val lastDot = dotsPositions.firstOrNull { it.dotId == angle.lastDotId }
                lastDot ?: return@forEach

                // When a list is given, all three dots must be in it.
                if (allowedDotIds != null) {
                    if (allowedDotIds.contains(firstDot.dotId).not()) return@forEach
                    if (allowedDotIds.contains(middleDot.dotId).not()) return@forEach
                    if (allowedDotIds.contains(lastDot.dotId).not()) return@forEach
                }

                // areConnected is true for a non-reference pair with no connection, so an angle
                // survives only when each arm joins connected dots or touches a reference dot.
                if (areConnected(middleDot.dotId, firstDot.dotId) ||
                    areConnected(middleDot.dotId, lastDot.dotId)
                ) return@forEach

                // Half the shorter arm: with arms of 80 and 60 px this gives 30, so the arc stays
                // inside both arms before the cap below is applied.
                val minDistance = minOf(
                    firstDot.pointF.distanceTo(middleDot.pointF),
                    lastDot.pointF.distanceTo(middleDot.pointF)
                ).toFloat() / 2f

                val boundedArcRadius = minOf(
                    ARC_MAX_RADIUS / density,
                    minDistance
                )

                val start =
                    EvaluateAngleManager.computeSignedAngle(firstDot.pointF, middleDot.pointF)
                // A zero factor becomes 1, so the sweep equals the angle value; with value 40 and
                // factor -1 the sweep is -40.
                val rawDiscoveredSweep =
                    discoveredAngle.anglePosition.value.takeIf { it != 0f } ?: 1f

                val angleColor = ContextCompat.getColor(application(), R.color.md_yellow_500)

                val arc = AngleShape().apply {
                    x = middleDot.pointF.x
                    y = middleDot.pointF.y

                    startAngle = start.value
                    commit()

                    sweepAngle = discoveredAngle.value * rawDiscoveredSweep
                    commit()

                    strokeWidth = CanvasShapes.DEFAULT_STROKE_WIDTH / density
                    color = angleColor
                    radius = boundedArcRadius
                }

                val delegateVarId = angle.delegateVariableId
                // The label prefers the absolute resolved delegate value (for example -12.5 shows
                // as 12.5); without one it falls back to the raw value with its sign kept.
                val simpleDiscrepancyAngle = discoveredAngles[delegateVarId]
                val simpleDiscrepancyAngleText = simpleDiscrepancyAngle?.let {
                    DensityUtils.formatAngle(abs(it))
                } ?: DensityUtils.formatAngle(discoveredAngle.value)
                val complementaryAngle = discoveredAngles[angle.complementaryVariableId]
                val complementaryAngleText = complementaryAngle?.let {
                    DensityUtils.formatAngle(abs(it))
                }

                // Labels go outward: with a 1000 px wide container, a middle dot at x 600 gets a
                // label to its right, and one at x 400 gets a label to its left.
                val offset =
                    (if (middleDot.pointF.x > currentViewPort().containerSizeF.width / 2f) LABEL_LINE_OFFSET else -LABEL_LINE_OFFSET) / density
                val position = PointF(middleDot.pointF.x + offset, middleDot.pointF.y)

                // The orange complementary value replaces the primary label only in the COMPLEMENT
                // visualization and when a complementary value exists.
                val primaryLabel = if (angleVisualization == AngleVisualization.COMPLEMENT && complementaryAngleText != null) {
                    buildAngleLabel(
                        point = PointF(position.x, position.y),
                        text = complementaryAngleText,
                        colorRes = R.color.md_orange_500,
                    )
                } else {
                    buildAngleLabel(
                        point = position,
                        text = simpleDiscrepancyAngleText,
                        colorRes = R.color.colorPrimary,
                    )
                }
                angleRenderData.add(primaryLabel)

                lines += arc

                // Only one dashed arm is drawn, toward a shown reference dot; the first dot wins
                // when both ends qualify.
                val line = when {
                    isShownReferenceDot(firstDot.dotId) -> {
                        CanvasShapes.createDashedLine(
                            from = firstDot.pointF,
                            to = middleDot.pointF,
                            color = angleColor,
                            strokeWidth = CanvasShapes.DEFAULT_RADIUS / density,
                        )
                    }

                    isShownReferenceDot(lastDot.dotId) -> {
                        CanvasShapes.createDashedLine(
                            from = lastDot.pointF,
                            to = middleDot.pointF,
                            color = angleColor,
                            strokeWidth = CanvasShapes.DEFAULT_RADIUS / density,
                        )
                    }

                    else -> null
                }

                if (line != null) {
                    lines += line
                }
            }

            // Moves a label up and the first label found near it down by half the label height
            angleRenderData.forEach { current ->
                val rightLabel = current.second as RectShape
                val leftLabel = current.first as RectShape
                @Suppress("UNCHECKED_CAST")
                val duplicate = angleRenderData.firstOrNull { candidate ->
                    isWithinSquare(
                        rightLabel.toPointF(),
                        candidate.second.toPointF(),
                        twentyFourDp
                    )
                } as? Pair<RectShape, RectShape>

                // Each shift is half of LABEL_GAP, which is also the label box height, so the two
                // labels end one full box height apart.
                if (duplicate != null) {
                    val (duplicateLeftLabel, duplicateRightLabel) = duplicate
                    rightLabel.y -= (LABEL_GAP / density / 2f)
                    leftLabel.centerIn(rightLabel)

                    duplicateLeftLabel.y += (LABEL_GAP / density / 2f)
                    duplicateRightLabel.centerIn(duplicateLeftLabel)
                }
            }
            // List order is arcs and dashed arms, then label boxes and texts in pairs, then any
            // reference lines.
            shapes.addAll(lines)

            val labels = angleRenderData.flatMapTo(mutableListOf()) {
                listOf<CanvasShape>(it.first, it.second)
            }

            shapes.addAll(labels)
        }

        val references = posture.references

        val vertical = mutableMapOf<String, ReferenceInfo>()
        // A reference is used only when its type matches the visualization: VERTICALLY_30 with
        // VERTICAL_ALIGN, VERTICALLY_15 with VERTICAL_BODY.
        references.forEach { (id, reference) ->
            when {
                reference.type == ReferenceType.VERTICALLY_30 &&
                        visualization == LateralVisualization.VERTICAL_ALIGN -> {
                    vertical[id] = reference
                }

                reference.type == ReferenceType.VERTICALLY_15 &&
                        visualization == LateralVisualization.VERTICAL_BODY -> {
                    vertical[id] = reference
                }
            }
        }

        vertical.forEach { (id, reference) ->
            val shape = baseDotsMap[id] ?: return@forEach

            // Only the two matched types reach this point, so the else case means VERTICALLY_15.
            val degree = when (reference.type) {
                ReferenceType.VERTICALLY_30 -> 30.0
                else -> 15.0
            }

            // Index 0 (yellow) colors the middle line, and index 1 (purple) colors both outer
            // lines.
            val color = intArrayOf(
                ContextCompat.getColor(application(), R.color.md_yellow_500),
                ContextCompat.getColor(application(), R.color.md_purple_500)
            )

            // Equal dash and gap lengths give an even on/off pattern.
            val dash = DensityUtils.dpToPx(5f) / density
            val effect = DashPathEffect(
                floatArrayOf(dash, dash),
                0f
            )

            // The three lines leave the reference dot at -degree, 0 and +degree, for example -30,
            // 0 and 30.
            val line1 = CanvasShapes.createAngledLine(
                start = shape.toPointF(),
                degree = -degree,
                length = DASH_LENGTH.toDouble() / density,
                color = color[1],
                strokeWidth = CanvasShapes.DEFAULT_RADIUS / density,
                effect = effect
            )

            val line2 = CanvasShapes.createAngledLine(
                start = shape.toPointF(),
                degree = 0.0,
                length = DASH_LENGTH.toDouble() / density,
                color = color[0],
                strokeWidth = CanvasShapes.DEFAULT_RADIUS / density,
                effect = effect
            )

            val line3 = CanvasShapes.createAngledLine(
                start = shape.toPointF(),
                degree = degree,
                length = DASH_LENGTH.toDouble() / density,
                color = color[1],
                strokeWidth = CanvasShapes.DEFAULT_RADIUS / density,
                effect = effect
            )
            shapes.addAll(listOf(line1, line2, line3))
        }
    }

    /**
     * Returns a rounded box in the given color with white bold text centered inside it; colorRes
     * affects only the box.
     */
    private fun buildAngleLabel(
        point: PointF,
        text: String,
        @ColorRes colorRes: Int,
    ): Pair<RectShape, TextShape> {
        val color = colorRes
        val leftLabel = RectShape().apply {
            width = ARC_RADIUS / density
            height = LABEL_GAP / density

            x = point.x
            y = point.y

            this.color = ContextCompat.getColor(application(), color)
            cornerRadius = LABEL_PADDING / density
            commit()
        }

        val rightLabel = TextShape().apply {
            textPaint.typeface = ResourcesCompat.getFont(application(), R.font.roboto_bold)!!
            commit()
            textSize = LABEL_TEXT_SIZE / density
            this.color = Color.WHITE
            this.text = text
            commit()
        }
        rightLabel.centerIn(leftLabel)
        return leftLabel to rightLabel
    }

    /**
     * An id missing from the posture's dots counts as not a reference dot.
     */
    private fun isReferenceDot(dotId: String): Boolean {
        return (posture.dots[dotId] is ReferenceDot) == true
    }

    /**
     * False for a missing id, for a non-reference dot and for a reference dot whose show flag is
     * not true.
     */
    private fun isShownReferenceDot(dotId: String): Boolean {
        return (posture.dots[dotId] as? ReferenceDot)?.show == true
    }

    /**
     * Builds only when the parent is a PostureComponent, whose shapes supply the dot positions
     * keyed by dot id.
     */
    override fun initShapes() {
        (parent as? PostureComponent)?.let { canvasWrapper ->
            val baseDotsMap = canvasWrapper.getShapes()
            buildShapes(baseDotsMap)
        }
    }

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ParentComponentEvent -> {
                val baseDotsMap = event.shapesMap
                buildShapes(baseDotsMap)
            }
        }
    }

    override fun getShapes(): Map<String, CanvasShape> =
        shapes.toLinkedHashMapIndexed()

    // True when neither dot is a reference dot and no connection leads from id1 to id2
    private fun areConnected(id1: String, id2: String): Boolean {
        return when {
            isReferenceDot(id2) || isReferenceDot(id1) -> false
            else -> connectionPairs.none { it.first == id1 && it.second == id2 }
        }
    }
}
