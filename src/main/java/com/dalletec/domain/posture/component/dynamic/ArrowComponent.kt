/*
 * Extends the straight-line component with a V-shaped head at the end point: two short lines are
 * appended after the main line, at 45 degrees either side of its direction. LineComponent only
 * hit-tests, moves and reports the first line, so the heads are never grabbed themselves and are
 * rebuilt after every event. The saved model differs from a line's only in its ARROW type.
 */
package com.dalletec.domain.posture.component.dynamic

import android.graphics.PointF
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.toEndPoint
import com.dalletec.domain.commons.extensions.toStartPoint
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.EvaluateAngleManager
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import kotlin.math.cos
import kotlin.math.sin

/**
 * 箭头组件，继承自线段组件，用于绘制带箭头的线段。
 * 
 * 功能特性：
 * - 在线段末端绘制两个箭头头部
 * - 箭头头部从终点向两个方向倾斜，形成V形箭头
 * - 箭头长度随缩放调整
 * - 支持拖拽编辑，自动更新箭头位置
 * - 继承线段的所有功能特性
 * 
 * 箭头绘制原理：
 * - 在终点处绘制两条短线段，形成V形箭头
 * - 两条短线段的方向由主线段角度偏转 ARROW_ANGLE 得到
 * 
 * 注意事项：
 * - 主线段和箭头都会随拖拽自动更新
 * - 箭头长度固定，不随线段长度变化
 * - 箭头角度固定为45度
 * 
 * @param dotsPosition 点位置列表，包含起点和终点
 * @param order 绘制顺序
 */
class ArrowComponent(
    dotsPosition: List<DotPosition>,
    order: Int
) : LineComponent(
    dotsPosition = dotsPosition,
    order = order
) {
    override fun initShapes() {
        super.initShapes()
        // The parent's initShapes clears lineShapes first, so the heads are added once per
        // initialisation.
        lineShapes.firstOrNull()?.let { lineShape ->
            addArrowHeads(
                lineShape.toStartPoint(),
                lineShape.toEndPoint()
            )
        }
    }
    /**
     * The parent moves only the main line, so the old heads are dropped by keeping just the first
     * shape, then recomputed from its new endpoints.
     */
    override fun onEvent(event: ComponentEvent) {
        super.onEvent(event)
        lineShapes.firstOrNull()?.let { lineShape ->
            lineShapes.clear()
            lineShapes.add(lineShape)
            addArrowHeads(
                lineShape.toStartPoint(),
                lineShape.toEndPoint()
            )
        }
    }
    override fun toComponentModel(): ComponentModel {
        return super.toComponentModel().copy(
            type = ComponentType.ARROW
        )
    }


    /**
     * 计算并添加箭头头部到线段
     * 
     * 箭头绘制算法：
     * 1. 计算线段的角度
     * 2. 在终点处计算两个箭头头部的位置
     * 3. 箭头头部从终点向两个方向倾斜，形成V形
     * 
     * @param startPoint 线段起点坐标
     * @param endPoint 线段终点坐标
     */
    fun addArrowHeads(startPoint: PointF, endPoint: PointF) {
        // 计算线段角度（角度转弧度）并偏转 ARROW_ANGLE
        val angle = DensityUtils.toRadians(EvaluateAngleManager.computeSignedAngle(endPoint, startPoint).value) -
            DensityUtils.toRadians(ARROW_ANGLE)
        // 第二个箭头头部的角度，与第一个相差 90 度
        val angle1 = DensityUtils.toRadians(ARROW_ANGLE * 2) + angle
        
        // 箭头长度（根据缩放调整）
        val arrowLength = arrowLength / scale
        
        // 计算第一个箭头头部的起点（从终点向一个方向）
        val arrowPoint1 = PointF(
            endPoint.x - (arrowLength * cos(angle)),
            endPoint.y - (arrowLength * sin(angle))
        )
        
        // 计算第二个箭头头部的起点（从终点向另一个方向）
        val arrowPoint2 = PointF(
            endPoint.x - (arrowLength * cos(angle1)),
            endPoint.y - (arrowLength * sin(angle1))
        )

        // 创建两条箭头线段
        val arrowLine1 = CanvasShapes.createStraightLine(
            startPoint = arrowPoint1,
            endPoint = endPoint,
            color = order,
            lineWidth = lineWidth / scale
        )
        // Each head runs to the end point from a point arrowLength/scale back from it, along the
        // base direction minus 45 and plus 45 degrees; with a base direction of 0 the two heads
        // lie at -45 and +45, 90 degrees apart.
        val arrowLine2 = CanvasShapes.createStraightLine(
            startPoint = arrowPoint2,
            endPoint = endPoint,
            color = order,
            lineWidth = lineWidth / scale
        )

        // 将箭头线段添加到组件
        lineShapes.add(arrowLine1)
        // Heads go after the main line, so firstOrNull in LineComponent keeps returning the main
        // line.
        lineShapes.add(arrowLine2)
    }
    private companion object {
        private const val ARROW_ANGLE = 45f  // 箭头角度（度）
        /**
         * Integer pixel length, divided by scale where it is used, so at scale 2 each head is half
         * its pixel length in canvas units.
         */
        private val arrowLength = DensityUtils.dpToPxInt(16)      // 箭头长度
    }


}
