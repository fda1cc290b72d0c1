/*
 * Shows a full-height red vertical line that the user can drag sideways by a round handle when the
 * option allows it. onLayout places the line at the horizontal center and the handle two thirds
 * down, once only. setConfigAndDraw applies the stroke size and option, recenters for CENTERED,
 * and turns drawing on. During a drag that starts on the handle, onTouchEvent moves the line to
 * the touch x and the handle to the touch point. Nothing is drawn until a non-null config has been
 * set.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.dravonor.model3d.dpToPx
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.VerticalLineOption
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.posture.R
import shapes.LineShape

class VerticalLineView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Read only while configured is true, which is set only after this is assigned.
     */
    private lateinit var verticalLineConfigs: VerticalLineConfig
    private var dragging = false
    private var configured = false
    private val line = LineShape()
    private val handle = CircleShape()
    private var paint: Paint
    /**
     * Geometry is set on the first layout only, so later layouts do not undo a dragged position.
     */
    private var needsLayout = true

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
        }

        line.setStrokeSize(dpToPx(2f))
        line.setColor(ContextCompat.getColor(context, R.color.md_red_600))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (needsLayout) {
            // Example: with a height of 900 px the handle sits at y 600.
            val positionOnY = 2 * (height.toFloat() / 3)
            val positionOnX = width / 2f
            needsLayout = false

            line.startX = positionOnX
            line.startY = 0f
            line.endX = positionOnX
            line.endY = height.toFloat()

            handle.setRadius(dpToPx(15f))
            handle.setColor(ContextCompat.getColor(context, R.color.md_red_600))
            handle.strokeWidth = dpToPx(2f)
            handle.fillColor = ContextCompat.getColor(getContext(), R.color.md_white_1000)

            handle.setX(positionOnX)
            handle.setY(positionOnY)

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The touch target is twice the 15dp handle radius, which makes the handle easier
                // to hit.
                val increasedRadius = dpToPx(15f) * 2
                val handleCenter = PointF(handle.getX(), handle.getY())
                val pressedPointPosition = PointF(event.x, event.y)

                // A drag can start only when a config is set and its option is CUSTOM, which is
                // also the only case in which the handle is drawn.
                dragging = configured && verticalLineConfigs.option == VerticalLineOption.CUSTOM &&
                    pressedPointPosition.isWithinSquare(handleCenter, increasedRadius)

            }
            // Returning true keeps the gesture alive without changing the dragging state.
            MotionEvent.ACTION_POINTER_DOWN -> return true
            MotionEvent.ACTION_UP -> dragging = false
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    handle.setX(event.x)
                    handle.setY(event.y)
                    line.startX = event.x
                    line.endX = event.x
                    invalidate()
                }
            }
        }

        // Returning false on ACTION_DOWN means Android sends this view no further events for that
        // gesture.
        return dragging
    }

    fun setConfigAndDraw(c: VerticalLineConfig?) {
        // A null config hides the line and handle but keeps the previous config object.
        if (c == null) {
            configured = false
            invalidate()
            return
        }

        verticalLineConfigs = c
        line.setStrokeSize(c.strokeSize.toFloat())

        // The current width is used, so calling this before layout gives x 0 until the first
        // onLayout recenters it; the handle keeps its y.
        if (c.option == VerticalLineOption.CENTERED) {
            val position = width.toFloat() / 2
            line.startX = position
            line.endX = position
            handle.setX(position)
        }

        configured = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (configured) {
            line.draw(canvas)
            if (verticalLineConfigs.option == VerticalLineOption.CUSTOM)
                handle.draw(canvas)
        }
    }
}
