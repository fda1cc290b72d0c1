/*
 * Draws an editable angle from three draggable dots: two straight arms meet at the middle dot, and
 * when drawArc is set an arc, a value label and an optional name label are drawn at that vertex.
 * initShapes places the dots, from the given positions or from fixed offsets around the centre,
 * and then calls rebuildShapes, which turns the current dot centres into the arm, arc and label
 * shapes. hitTest returns the touched dot's id, onEvent moves that dot and rebuilds every derived
 * shape from scratch, and toComponentModel reports the current dots together with the metadata
 * fixed in init.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.Color
import android.graphics.PointF
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.distanceTo
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.secondOrNull
import com.dalletec.domain.commons.extensions.toDotPositions
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.EvaluateAngleManager
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentPriority
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.posture.R
import compat.ContextResources
import fonts.FontLoader
import params.ComponentParams
import shapes.AngleShape
import shapes.CanvasShape
import shapes.TextShape
import kotlin.math.min

/**
 * 角度组件，负责：
 * 1. 管理三个点（起点、中点、终点）
 * 2. 维护两条线段
 * 3. 绘制角度弧
 * 4. 处理点的拖动
 * 5. 计算当前角度值
 * 6. 在标签上显示角度值
 * 
 * @param dotsPosition 初始点位置列表，应包含三个点
 * @param order 组件在画布上的层级顺序
 * @param drawArc 是否绘制角度弧
 * @param withShadow 是否在点上添加阴影
 * @param angleName 角度名称（可选）
 */
class AngleComponent(
    private val dotsPosition: List<DotPosition>,
    private val order: Int,
    private val drawArc: Boolean = true,
    private val withShadow: Boolean = true,
    name: String? = null,
    angleType: AngleType = AngleType.ISOLATED,
    params: ComponentParams? = null,
) : CanvasComponent() {

    override val priority = ComponentPriority.HIGH
    /**
     * Colour resources are resolved lazily on first use in rebuildShapes; orange is the label
     * background in the COMPLEMENT visualization, primary in every other.
     */
    private val orangeColor500: Int by lazy {
        ContextResources.ColorAccess.getColor(getApplication(), R.color.md_orange_500)
    }
    private val colorPrimary: Int by lazy {
        ContextResources.ColorAccess.getColor(getApplication(), R.color.colorPrimary)
    }
    /**
     * Insertion order is start, middle, end. hitTest walks this map in reverse, so the end dot
     * wins over the middle dot, and the middle over the start, where their touch squares overlap.
     */
    private val dotShapes = linkedMapOf<String, CircleShape>()
    /**
     * Derived shapes, in order two arms, arc, value box, value text and optional name;
     * rebuildShapes only appends, so every caller clears this list first.
     */
    private val shapes = mutableListOf<CanvasShape>()

    private val model: ComponentModel

    /**
     * Assigned only in initShapes; rebuildShapes reads them, so it must not run before initShapes.
     */
    private lateinit var startDotId: String
    private lateinit var middleDotId: String
    private lateinit var endDotId: String
    // 优先从参数中读取角度名称，如果没有则使用传入的名称
    private val angleName = params?.getString("PARAM_ANGLE_NAME") ?: name

    init {
        // 优先从参数中解析角度类型，如果没有则使用传入的角度类型
        val parsedAngleType = params.parseAngleType()
            ?: angleType

        // Metadata always carries the resolved type name under PARAM_ANGLE_TYPE, and the name only
        // when one was resolved, so passing these params back in makes parseAngleType and the
        // angleName lookup read them instead of the constructor defaults.
        val componentParams = DensityUtils.componentParamsOf("PARAM_ANGLE_TYPE" to parsedAngleType.name)
        if (this.angleName != null) {
            componentParams.values.put("PARAM_ANGLE_NAME", this.angleName)
        }
        // The stored model keeps an empty dotsPool. toComponentModel fills it from the current dots on
        // every call.
        model = ComponentModel(
            dotsPool = emptyList(),
            type = ComponentType.ANGLE,
            colorInt = order,
            metadata = componentParams,
            name = name
        )
    }

    companion object {
        /**
         * Pixel sizes computed once from dp; every use divides them by the current scale, so at
         * scale 2 the 60dp default dot spacing spans half as many canvas units.
         */
        private val dotOffset = DensityUtils.dpToPx(60f)
        internal val arcRadius = DensityUtils.dpToPx(30f)

        private val labelWidth = DensityUtils.dpToPx(45f)
        private val labelHeight = DensityUtils.dpToPx(20f)
        private val labelOffsetX = DensityUtils.dpToPx(30f)
        private val labelBorderWidth = DensityUtils.dpToPx(10f)
        private val labelTextSize = DensityUtils.dpToPx(13f)
        
        // 角度名称相关常量
        private val nameBoxWidth = DensityUtils.dpToPx(120f)
        private val nameTextSize = DensityUtils.dpToPx(14f)
        private val nameOffsetY = DensityUtils.dpToPx(25f) // 名称标签在角度标签上方的距离

        /**
         * 从 ComponentParams 中解析角度类型
         */
        fun ComponentParams?.parseAngleType(): AngleType? {
            // Returns null both when the params are null and when the type key is absent; a
            // present name is passed to AngleType.fromName unchanged.
            val typeName = this?.getString("PARAM_ANGLE_TYPE")
            return if (typeName != null) {
                AngleType.fromName(typeName)
            } else {
                null // 使用传入的 angleType 作为默认值
            }
        }
    }

    /**
     * Builds two arms and, with drawArc, the arc and labels from the dot centres as they are now;
     * it returns without adding anything if any of the three ids has no dot, and it never clears
     * shapes itself.
     */
    fun rebuildShapes() {
        // 直接使用当前的点坐标来构建结构线段
        val startDotPoint = dotShapes[startDotId]?.toPointF() ?: return
        val middleDotPoint = dotShapes[middleDotId]?.toPointF() ?: return
        val endDotPoint = dotShapes[endDotId]?.toPointF() ?: return

        val arrowPoint1 = CanvasShapes.createStraightLine(
            startPoint = startDotPoint,
            endPoint = middleDotPoint,
            color = order,
            lineWidth = getStrokeWidth()
        )
        val arrowPoint2 = CanvasShapes.createStraightLine(
            startPoint = middleDotPoint,
            endPoint = endDotPoint,
            color = order,
            lineWidth = getStrokeWidth()
        )
        shapes.add(arrowPoint1)
        shapes.add(arrowPoint2)

        if (drawArc) {
            // The arc's start angle comes from computeSignedAngle over the start and middle dots,
            // and its sweep is the computed angle times the anglePosition factor, where a factor
            // of 0 counts as 1, so a 90 degree angle with factor 0 still sweeps 90.
            val crossProduct = EvaluateAngleManager.computeSignedAngle(startDotPoint, middleDotPoint)
            val angleResult = EvaluateAngleManager.computeAngle(startDotPoint, middleDotPoint, endDotPoint)
            val angle = angleResult.value
            val percentage = angleResult.anglePosition.value.let { if (it == 0f) 1f else it }
            // Radius is the smaller of half the shorter arm and arcRadius in canvas units: arms of
            // 100 and 40 with arcRadius/scale of 30 give min(20, 30) = 20, so the arc never
            // reaches past either arm's midpoint.
            val minLength = min(
                min(startDotPoint.distanceTo(middleDotPoint), endDotPoint.distanceTo(middleDotPoint)).toFloat() / 2,
                arcRadius / scale
            )

            val arcShape = AngleShape().apply {
                centerX = middleDotPoint.x
                centerY = middleDotPoint.y
                startAngle = crossProduct.value
                update()

                sweepAngle = angle * percentage
                update()

                strokeWidth = getStrokeWidth()
                color = ContextResources.ColorAccess.getColor(getApplication(), R.color.md_yellow_500)
                radius = minLength
            }
            // In the COMPLEMENT visualization the label shows the supplement, so 120 becomes 60.
            // isBasicAngle below uses the same check so the colour matches the text.
            val labelAngle = DensityUtils.formatAngle(if (angleVisualization == AngleVisualization.COMPLEMENT) 180f - angle else angle)

            // 计算标签位置，位于中点右侧
            val labelX = middleDotPoint.x + labelOffsetX / scale
            val labelY = middleDotPoint.y
            val angleLabelPoint = PointF(labelX, labelY)

            // 标签背景色与角度文本使用相同的判断条件
            val isBasicAngle = angleVisualization == AngleVisualization.COMPLEMENT
            val markerBackgroundColor = if (isBasicAngle) orangeColor500 else colorPrimary

            // The box is placed at angleLabelPoint, labelOffsetX/scale right of the vertex, with
            // size and corner radius divided by scale like the other dp constants.
            val label = RectShape().apply {
                width = labelWidth / scale
                height = labelHeight / scale
                x = angleLabelPoint.x
                y = angleLabelPoint.y
                color = markerBackgroundColor
                cornerRadius = labelBorderWidth / scale
                update()
            }

            // Font, size, colour and the formatted value are all set before centerIn, so the text
            // is centred in the box at its final size.
            val labelText = TextShape().apply {
                paint.typeface = FontLoader.getFont(getApplication(), R.font.roboto_bold)!!
                update()
                textSize = labelTextSize / scale
                color = ContextResources.ColorAccess.getColor(getApplication(), R.color.md_white_1000)
                text = labelAngle // 显示角度值
                update()
                centerIn(label)
            }

            // 角度名称标签（如果提供了名称）
            val nameLabel = angleName?.let { name ->
                val padding = DensityUtils.dpToPxInt(2) / scale

                // 名称标签位置：在角度标签上方
                val nameLabelY = angleLabelPoint.y - nameOffsetY / scale

                // The name box sits at the value label's x, nameOffsetY/scale above it, with a
                // fixed nameBoxWidth, 2dp padding and a black background; it exists only when
                // angleName is non-null.
                TextShape().apply {
                    width = nameBoxWidth / scale
                    paint.typeface = FontLoader.getFont(getApplication(), R.font.roboto_bold)!!
                    update()
                    textSize = nameTextSize / scale
                    color = ContextResources.ColorAccess.getColor(getApplication(), R.color.md_white_1000)
                    text = name
                    update()
                    setPadding(padding)
                    update()
                    backgroundColor = Color.BLACK
                    update()
                    x = angleLabelPoint.x
                    y = nameLabelY
                }
            }

            shapes.add(arcShape)
            shapes.add(label)
            shapes.add(labelText)
            nameLabel?.let { shapes.add(it) }
        }
    }

    /**
     * Resetting both collections keeps a repeated call from leaving old dots or shapes behind.
     */
    override fun initShapes() {
        // 清理之前的状态
        dotShapes.clear()
        shapes.clear()

        // 如果内部点列表为空，使用传入的点列表
        val effectiveDotsPool = toComponentModel().dotsPool.ifEmpty {
            dotsPosition
        }

        val startDotPosition = effectiveDotsPool.firstOrNull()
        val middleDotPosition = effectiveDotsPool.secondOrNull()
        val endDotPosition = effectiveDotsPool.getOrNull(2)

        // Without given positions the dots fall back to fixed offsets from the centre, with o =
        // dotOffset/scale: start at (o, -1.5o), end at (o, 1.5o) and the middle from
        // offsetFromCenter(-0.5o).
        val baseOffset = dotOffset / scale
        val startDot =
            startDotPosition?.pointF?.let { toCanvasPoint(it) } ?: baseOffset.let { offsetFromCenter(it, -1.5f * it) }
        val middleDot = middleDotPosition?.pointF?.let { toCanvasPoint(it) } ?: offsetFromCenter(-0.5f * baseOffset)
        val endDot = endDotPosition?.pointF?.let { toCanvasPoint(it) } ?: offsetFromCenter(baseOffset, 1.5f * baseOffset)
        // Ids come from the given positions when present, so toComponentModel reports the same ids back.
        startDotId = startDotPosition?.dotId ?: GeneralUtils.randomUuidNoDashes()
        middleDotId = middleDotPosition?.dotId ?: GeneralUtils.randomUuidNoDashes()
        endDotId = endDotPosition?.dotId ?: GeneralUtils.randomUuidNoDashes()

        // The start, middle, end order here is the order hitTest depends on.
        dotShapes[startDotId] = createDotShape(startDot)
        dotShapes[middleDotId] = createDotShape(middleDot)
        dotShapes[endDotId] = createDotShape(endDot)

        rebuildShapes()
    }

    /**
     * Tests a square of touchRadius around each dot centre, not the drawn circle, and returns null
     * when no dot is inside; the returned shapeId is the dot id that onEvent later looks up.
     */
    override fun hitTest(offsetPoint: PointF): TouchParams? {
        return dotShapes.entries.reversed()
            .firstOrNull { it.value.toPointF().isWithinSquare(offsetPoint, touchRadius()) }
            ?.let { entry ->
                TouchParams(
                    component = this,
                    shapeId = entry.key,
                    zoomDot = Dot(entry.key)
                )
            }
    }

    /**
     * A move event puts the dot's centre exactly at the event point rather than shifting it by a
     * delta, and ignores ids that are not dots; every event, moved or not, then restyles all dots
     * and rebuilds the derived shapes so arms, arc and labels follow the dots.
     */
    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeMoveComponentEvent) {
            dotShapes[event.shapeId]?.apply {
                centerX = event.pointF.x
                centerY = event.pointF.y
            }
        }
        // 更新所有圆点的样式
        dotShapes.values.forEach { shape ->
            shape.radius = getShadowRadius()
            shape.strokeWidth = getStrokeWidth()
        }
        // 重建形状以保持所有组件一致
        shapes.clear()
        rebuildShapes()
    }

    /**
     * With withShadow false the dot is created with radius 0.
     */
    fun createDotShape(point: PointF): CircleShape {
        return CanvasShapes.createCircleShape(
            radius = if (withShadow) getShadowRadius() else 0f,
            color = Color.WHITE,
            borderColor = order,
            borderWidth = getStrokeWidth()
        ).apply {
            centerX = point.x
            centerY = point.y
        }
    }

    /**
     * Returns a new copy on each call, whose dotsPool is built from the current dot shapes under
     * their ids.
     */
    override fun toComponentModel(): ComponentModel {
        return model.copy(
            dotsPool = dotShapes.toDotPositions()
        )
    }

    /**
     * Dot shapes are added after the indexed derived shapes, so in the returned map they follow
     * the arms, arc and labels, and a key present in both keeps the dot.
     */
    override fun getShapes(): Map<String, CanvasShape> = shapes.toLinkedHashMapIndexed<CanvasShape, String>() + dotShapes
}
