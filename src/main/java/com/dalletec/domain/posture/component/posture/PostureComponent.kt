/*
 * Builds the posture skeleton: one circle per evaluator dot, plus a line for each connection whose
 * two dots are both pooled and selected. initShapes fills the dot pool from a default mapping,
 * pose landmarks or saved positions, then derives the lines from it. A move event relocates one
 * dot and rebuilds the lines, so lines always follow the pooled dots. Optional children for
 * angles, segments, dot names, risks and area scores are fixed at construction from the flags, and
 * a separate list holds extra shapes such as the grey grid.
 */
package com.dalletec.domain.posture.component.posture

import android.graphics.PointF
import androidx.core.content.ContextCompat
import posture.canvas.AnimatableComponent
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.associateBy
import com.dalletec.domain.commons.extensions.averagePointsF
import com.dalletec.domain.commons.extensions.bothAxesNonZero
import com.dalletec.domain.commons.extensions.getColorResource
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.pointOf
import com.dalletec.domain.commons.extensions.scalePoint
import com.dalletec.domain.commons.extensions.toDotPositions
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.DotScreenMapper
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentPriority
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import com.dalletec.domain.posture.mapping.LateralVisualization
import com.dalletec.posture.R
import kotlin.math.withSign
import kotlin.random.Random
import posture2.BodyPartsDots
import app.event.model.ScoreDotPositionModel
import shapes.CanvasShape
import shapes.LineShape

data class PostureComponent(
    val model: PostureModel,
    val manager: PostureEvaluator,
    val config: PostureConfig,
    val poseNetBodyLandmarks: BodyPartsDots = BodyPartsDots(),
    val forceShowDefaultSkeleton: Boolean = false,
    val showAngles: Boolean = false,
    val showSegments: Boolean = false,
    val showRisks: Boolean = false,
    val showDotNames: Boolean = false,
    val inclination: Float = 0f,
    val lateralVisualization: LateralVisualization? = null,
    val dotRandomSeed: Int? = null,
    val dotsAreaScoreList: List<ScoreDotPositionModel>? = null,
) : CanvasComponent(), AnimatableComponent {
    /**
     * Counts dots placed in one initShapes pass so that each dot gets its own seed; resetting it
     * there makes repeated passes give the same offsets.
     */
    private var dotCount = 0

    override val priority = ComponentPriority.HIGH

    override fun isInteractive() = false

    /**
     * Insertion order matters: hitTest prefers the last matching dot.
     */
    private val dotsPool = mutableMapOf<String, CircleShape>()

    private val connectionShapes = mutableListOf<LineShape>()

    private val extraShapes = mutableListOf<CanvasShape>()

    /**
     * Returns the live extra-shape list, so grid cells added by addGridShapes remain until
     * clearExtraShapes runs.
     */
    override fun shapes() = getExtraShapes()

    private val subComponents: List<CanvasComponent>

    /**
     * Children are created in a fixed order (angles, segments, dot names, risks, area scores), and
     * a child is left out when its flag is off.
     */
    init {
        val components = mutableListOf<CanvasComponent>()

        if (showAngles) {
            components.add(
                AngleComponent(
                    manager,
                    model.dotsIdSelected,
                    inclination,
                    lateralVisualization,
                ),
            )
        }
        if (showSegments) {
            components.add(
                SegmentLabelComponent(
                    manager,
                    model.segmentMeasure,
                    model.dotsIdSelected,
                ),
            )
        }
        if (showDotNames) {
            components.add(DotLabelComponent(manager))
        }
        if (showRisks) {
            components.add(AngleRiskComponent(manager, model, config))
        }
        if (dotsAreaScoreList != null) {
            components.add(DotAreaComponent(manager, dotsAreaScoreList))
        }
        subComponents = components
    }

    private fun updateConnections() {
        connectionShapes.clear()
        // Each line is built with fixed end points taken from the pool, so this must run again
        // whenever a pooled dot moves.
        manager.connections.forEach { connection ->
            val dot1 = dotsPool[connection.dotId]
            connection.connections.forEach { dotId ->
                val dot1Selected = model.dotsIdSelected?.contains(
                    connection.dotId,
                ) ?: true
                // A null selection counts as every dot selected; otherwise both ends must be in
                // it.
                val dot2Selected = model.dotsIdSelected?.contains(
                    dotId,
                ) ?: true
                val state = dot1Selected && dot2Selected
                val dot2 = dotsPool[dotId]
                // A connection to a dot missing from the pool, such as a skipped reference or
                // anchor dot, is left out.
                if (dot1 != null && dot2 != null && state) {
                    connectionShapes.add(
                        CanvasShapes.createStraightLine(
                            dot1.toPointF(),
                            dot2.toPointF(),
                            ContextCompat.getColor(
                                context,
                                dotSettings.color.getColorResource(),
                            ),
                            scaledLineWidth(),
                        ),
                    )
                }
            }
        }
    }

    fun getExtraShapes(): MutableList<CanvasShape> = extraShapes

    override fun clearExtraShapes() {
        getExtraShapes().clear()
    }

    override fun addGridShapes() {
        // The grid is centred on the average of all pooled dot positions, whether selected or not.
        val middle = manager.dotIds.map { dotsPool[it]?.toPointF() }
            .filterNotNull()
            .averagePointsF()

        val cols = 8
        val rows = 8

        // 8x8 grid of randomly grey squares centred on the average dot position
        for (col in 0 until cols) {
            for (row in 0 until rows) {
                val colors = listOf(
                    R.color.md_grey_300,
                    R.color.md_grey_400,
                    R.color.md_grey_500,
                    R.color.md_grey_600,
                ).map { ContextCompat.getColor(context, it) }
                // A new unseeded random is used for each cell, so the grey pattern changes every
                // time the grid is added.
                val colorIndex = java.util.Random().nextInt(colors.size)
                val gridSize = AnimatableComponent.GRID_SIZE
                val center = gridSize / 2
                // Worked example: for col 4 of 8, col / cols * gridSize equals half the grid and
                // cancels the half-grid offset in startX, so that column sits at middle.x + 8. Row
                // 4 likewise gets centerY at middle.y + 8.
                val startX = middle.x - center + 8f
                val cellTop = row / rows.toFloat() * gridSize + (middle.y - center + 8f)
                val cellSize = AnimatableComponent.GRID_CELL_SIZE

                getExtraShapes().add(
                    RectShape().apply {
                        // Setting right and bottom from left and top makes each cell a cellSize
                        // square. translateX then shifts the cell by the gap between its target
                        // column position and its current x.
                        right = bounds.left + cellSize
                        bottom = bounds.top + cellSize
                        translateX(col / cols.toFloat() * gridSize + startX - x)
                        centerY = cellTop
                        paint.color = colors[colorIndex]
                        update()
                    },
                )
            }
        }
    }

    override fun initShapes() {
        dotCount = 0
        // Reference and anchor dots get no circle and do not advance dotCount.
        manager.dots.forEach { (key, dot) ->
            if (dot is ReferenceDot || dot is AnchorDot) return@forEach
            val dotPositionMap = model.dotsPosition.associateBy { it.dotId }
            var dotPointF = DotScreenMapper.mapDotToPixel(
                dot,
                currentViewPort().containerSizeF,
            )

            // Position precedence: the screen mapping is replaced by a paired pose landmark, and a
            // saved position replaces both. Landmark and saved points are scaled from
            // model.containerSize to the current container.
            if (!forceShowDefaultSkeleton) {
                manager.dotPoseNetPairs.firstOrNull {
                    dot.id == it.dotId
                }
                    ?.let { poseNetBodyLandmarks.augmentedBodyParts[it.poseNetLandmark] }
                    ?.let { dotPointF = it.scalePoint(model.containerSize, currentViewPort().containerSizeF) }
                dotPositionMap[dot.id]?.pointF?.let {
                    // A saved point that is zero on either axis counts as unset, so the landmark
                    // or default position stays.
                    if (it.bothAxesNonZero()) {
                        dotPointF = it.scalePoint(model.containerSize, currentViewPort().containerSizeF)
                    }
                }
            }

            // Seeded offset: same distance on both axes, opposite directions
            dotRandomSeed?.let {
                // Worked example: with a deviation of 10 px and sign 1, a dot at (100, 200) moves
                // to (110, 190); with sign -1 it moves to (90, 210). The deviation is drawn from 5
                // dp up to, but not including, 15 dp, in pixels.
                val random = Random(it + dotCount++)
                val sign = if (random.nextBoolean()) 1 else -1
                val deviationDegrees = random.nextInt(DensityUtils.dpToPxInt(5), DensityUtils.dpToPxInt(15)).toFloat()
                dotPointF = dotPointF.pointOf(
                    deviationDegrees.withSign(sign) + dotPointF.x,
                    deviationDegrees.withSign(-sign) + dotPointF.y,
                )
            }

            dotsPool[key] = CanvasShapes.createDefaultCircleShape(
                radius = scaledDotSize(),
                color = ContextCompat.getColor(context, R.color.md_white_1000),
                borderColor = ContextCompat.getColor(context, dotSettings.color.getColorResource()),
                borderWidth = scaledLineWidth(),
            ).apply {
                x = dotPointF.x
                y = dotPointF.y
            }
        }
        // Lines are derived only after every dot is pooled, since each line needs both of its
        // ends.
        updateConnections()
    }

    /**
     * Tests all pooled dots, including those that getShapes hides. When touch squares overlap, the
     * last match in pool order wins, and the returned shape id is the pool key.
     */
    override fun hitTest(pointF: PointF): TouchParams? = dotsPool.toList()
        .lastOrNull { (_, dot) -> dot.toPointF().isWithinSquare(pointF, touchRadius()) }
        ?.let { (itemId) ->
            TouchParams(
                component = this,
                shapeId = itemId,
                zoomDot = manager.dots[itemId],
            )
        }

    override fun onEvent(event: ComponentEvent) {
        when (event) {
            is ShapeMoveComponentEvent -> {
                // A move for an unknown shape id changes no dot but still rebuilds the lines.
                dotsPool[event.shapeId]?.let { dot ->
                    dot.x = event.pointF.x
                    dot.y = event.pointF.y
                }
                updateConnections()
            }

            else -> Unit
        }
        // Runs for every event, handled or not, to reapply the current dot size and line width.
        dotsPool.values.forEach {
            it.radius = scaledDotSize()
            it.strokeWidth = scaledLineWidth()
        }
        connectionShapes.forEach {
            it.strokeWidth = scaledLineWidth()
        }
    }

    /**
     * Lines come first, then only the selected dots; a null selection includes every pooled dot.
     */
    override fun getShapes(): Map<String, CanvasShape> = connectionShapes.toLinkedHashMapIndexed<LineShape, String>() +
        dotsPool.filterKeys { model.dotsIdSelected?.contains(it) ?: true }

    override fun toComponentModel() = ComponentModel(
        dotsPool = dotsPool.toDotPositions(),
        type = ComponentType.POSTURE,
    )

    override fun children() = subComponents
}
