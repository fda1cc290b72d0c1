/*
 * A ConstraintLayout whose drawing and shadow outline follow one corner radius, read from its
 * styleable at creation and changeable through setCornerRadius. The radius feeds both a
 * RoundedClipShape, whose path is rebuilt for the current size on each size change, and a
 * RoundedOutlineProvider. Both draw and dispatchDraw run through the clipper's drawClipped.
 */
package com.dalletec.presentation.custom.views.roundedviewgroup

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravonor.model3d.render.feet.RoundedClipShape
import com.dalletec.presentation.R

class RoundKornerFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val cornerClipper: RoundedClipShape

    init {

        // Index 0 is the styleable's first attribute; an unset radius gives 0f.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundKornerFrameLayout, 0, 0)
        val radius = a.getDimension(0, 0f)
        a.recycle()

        cornerClipper = RoundedClipShape(radius)

        outlineProvider = RoundedOutlineProvider(radius)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cornerClipper.bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        cornerClipper.rebuildPath()
    }

    fun setCornerRadius(radius: Float) {
        cornerClipper.radius = radius
        cornerClipper.rebuildPath()

        // The provider keeps its radius fixed, so a new one is needed for the outline to follow
        // the change.
        outlineProvider = RoundedOutlineProvider(radius)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        cornerClipper.drawClipped(canvas) { super.dispatchDraw(it) }
    }

    override fun draw(canvas: Canvas) {
        cornerClipper.drawClipped(canvas) { super.draw(it) }
    }
}
