/*
 * Draws a horizontal risk bar for one posture angle. It has a full-width high band, a medium band
 * and a narrow normal band centred in the view, with a small triangle marking the measured value.
 * Setting postureResult or any layout pass calls rebuildShapes, which rescales everything from the
 * measured size and replaces the shape list that onDraw paints in order.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.riskLabelLightColorRes
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.PostureResult
import com.dalletec.domain.posture.RiskLabel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getThemeColor
import shapes.CanvasShape
import shapes.PathShape
import kotlin.math.abs
import kotlin.math.max

class AngleRangeView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        /** Pixel stroke width of the pointer shape (2dp). */
        private val pointerStrokeWidth = DensityUtils.dpToPx(2f)
        /** Offset of the pointer triangle's base above the bar centre (12dp). */
        private val pointerTop = DensityUtils.dpToPx(12f)
        /** Half-width of the pointer triangle base (5dp). */
        private val pointerHalfWidth = DensityUtils.dpToPx(5f)
        /** Half-height of each colored bar segment (3dp). */
        private val barHalfHeight = DensityUtils.dpToPx(3f)
        /** Horizontal inset from view edges for the widest bar segment (2dp). */
        private val barInset = DensityUtils.dpToPx(2f)
    }

    private var angle: PostureResult.Angle? = null
    /**
     * Drawn first to last, so later entries cover earlier ones.
     */
    private val shapes: MutableList<CanvasShape> = mutableListOf()

    var postureResult: PostureResult.Angle?
        get() = angle
        set(value) {
            this.angle = value
            rebuildShapes()
        }

    fun rebuildShapes() {
        // A null angle returns before the list is cleared, so the previously built shapes stay on
        // screen.
        if (null == this.angle) return
        val angle = this.angle!!
        val halfWidth = measuredWidth / 2f
        val halfHeight = measuredHeight / 2f
        shapes.clear()
        val dif = abs(angle.expectedValue - angle.value)
        val coff = 3f
        // Degrees spanned by the full width: at least 40, and three times the deviation, so the
        // measured value always lands between width/6 and 5·width/6.
        val difMax = max(40f, dif * coff)
        // Pixels per degree; before the first measure the width is 0, so every shape collapses
        // until onLayout rebuilds.
        val centOnDif = measuredWidth / difMax
        val deviation = angle.marginOfAlignment * centOnDif
        // The expected value maps to the view centre and the measured value is offset from it. For
        // example, width 400, expected 90 and value 100 give difMax 40, 10 px per degree and dx
        // (20 + 10) × 10 = 300. A margin of 5 then makes the normal band 150 to 250 and the medium
        // band 50 to 350.
        val dx = run {
            val left = difMax / 2 + (angle.value - angle.expectedValue)
            left * centOnDif
        }

        val normalRect = RectShape().apply {
            top = halfHeight - barHalfHeight
            bottom = halfHeight + barHalfHeight
            left = halfWidth - deviation
            right = halfWidth + deviation
            color = getThemeColor(RiskLabel.NORMAL.riskLabelLightColorRes())
        }

        val mediumRect = RectShape().apply {
            top = halfHeight - barHalfHeight
            bottom = halfHeight + barHalfHeight
            left = halfWidth - deviation * coff
            right = halfWidth + deviation * coff
            color = getThemeColor(RiskLabel.MEDIUM.riskLabelLightColorRes())
        }

        val highRect = RectShape().apply {
            top = halfHeight - barHalfHeight
            bottom = halfHeight + barHalfHeight
            left = barInset
            right = measuredWidth - barInset
            color = getThemeColor(RiskLabel.HIGH.riskLabelLightColorRes())
        }

        val pointerShape = PathShape().apply {
            val triangle = android.graphics.Path()
            triangle.fillType = android.graphics.Path.FillType.EVEN_ODD
            // The triangle's base sits 12dp above the bar centre and its tip 5dp above it, 2dp
            // clear of the bar top, so it points down at the value.
            triangle.moveTo(dx - pointerHalfWidth, halfHeight - pointerTop)
            triangle.lineTo(dx + pointerHalfWidth, halfHeight - pointerTop)
            triangle.lineTo(dx, halfHeight - pointerHalfWidth)
            triangle.close()
            path.set(triangle)
            strokeWidth = pointerStrokeWidth
            color = getThemeColor(R.color.colorPrimary)
        }
        // The widest band goes first so the narrower bands and then the pointer are drawn over it.
        shapes.add(highRect)
        shapes.add(mediumRect)
        shapes.add(normalRect)
        shapes.add(pointerShape)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        shapes.forEach { it.draw(canvas) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rebuildShapes()
    }
}
