/*
 * Draws a horizontal progress bar as two rectangles centred vertically. The first is a light grey
 * track across the full width, and the second is a coloured fill whose width is proportional to
 * actual over max. Shapes are rebuilt on every layout pass, and onDraw only paints the stored
 * list. Changes to actual, max or color therefore appear only after rebuildShapes is called.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dravonor.model3d.dp
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.posture.R
import shapes.CanvasShape

class HorizontalProgressView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet, 0) {

    var actual = 0.0
    var max = 100.0

    @ColorInt
    var color = context.getColor(R.color.colorPrimary)


    private val shapes: MutableList<CanvasShape> = mutableListOf()

    fun rebuildShapes() {
        val mid = measuredHeight / 2f
        // Cleared first so that repeated rebuilds replace the two rectangles instead of stacking
        // more.
        shapes.clear()


        shapes.add(
            RectShape().apply {
                // Set vertical anchors
                top = mid - HALF_BAR_HEIGHT
                bottom = mid + HALF_BAR_HEIGHT
                // Set horizontal position
                left = 0f
                right = measuredWidth.toFloat()
                // Set color
                color = ContextCompat.getColor(getContext(), R.color.md_grey_200)
            }
        )

        // Clamps actual into the range 0 to max. With max 100, an actual of 150 gives 100 and an
        // actual of -5 gives 0.
        val real = if (actual < 0) {
            0.0
        } else {
            if (actual > max) {
                max
            } else {
                actual
            }
        }

        // Example: real 25 and max 100 give 0.25, so on a 400 px wide view the fill ends at 100
        // px.
        val percentage = (real / max).toFloat()

        shapes.add(
            RectShape().apply {
                // Set vertical anchors
                top = mid - HALF_BAR_HEIGHT
                bottom = mid + HALF_BAR_HEIGHT
                // Set horizontal position
                left = 0f
                val w = measuredWidth.toFloat()
                right = w * percentage
                // Set color
                color = this@HorizontalProgressView.color
            }
        )
        // Requests a redraw so onDraw paints the new shapes.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        shapes.forEach {
            it.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        rebuildShapes()
    }

    companion object {
        /**
         * Half the bar's thickness; each rectangle spans mid minus this to mid plus this.
         */
        private val HALF_BAR_HEIGHT = 4f.dp
    }

}
