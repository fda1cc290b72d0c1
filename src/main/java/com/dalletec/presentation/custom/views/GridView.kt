/*
 * Draws evenly spaced vertical and horizontal lines across the whole view once a GridConfig is
 * given, and nothing before that or after a null config. setConfigAndDraw sets line width, colour
 * and blend mode. It takes the column count from the config and derives the row count from the
 * view's aspect ratio, then invalidates so onDraw repaints.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.dravonor.model3d.dpToPx
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.posture.GridColor
import colors.ColorResolver

// Simple view of grid
class GridView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    companion object {
        private const val DEFAULT_MODE = 0
    }

    // number of screen rows
    private var rows = 5

    // number of screen lines
    private var lineCount = 20

    // number of screen columns
    private var columns = 5

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            isAntiAlias = true
        }
    }

    private var ready = false

    fun setConfigAndDraw(config: GridConfig?) {
        if (config == null) {
            this.ready = false
            invalidate()
            return
        }
        // Uses the size at call time, so a later size change does not recompute rows.
        val aspectRatio = height.toFloat() / width
        this.lineCount = config.numberOfLines
        paint.strokeWidth = config.strokeSize.dpToPx
        paint.color = ColorResolver.Impl.resolve(context, config.color.res)
        paint.xfermode = when (config.color) {
            GridColor.WHITE -> PorterDuffXfermode(PorterDuff.Mode.ADD)
            else -> PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        }
        this.columns = lineCount
        // E.g. 1080x1920 with 10 lines gives a ratio of about 1.78, so 17 rows; a product below 1
        // truncates to 0 rows, which onDraw treats as nothing to draw.
        this.rows = (columns * aspectRatio).toInt()
        this.ready = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!ready) return
        // calculate the cell size
        if (columns != DEFAULT_MODE && rows != DEFAULT_MODE) {
            // Integer division drops the remainder and the last cell takes it: 1920/17 gives
            // 112-pixel rows, leaving a last row of 128.
            val cellWidth: Float = (width / columns).toFloat()
            val cellHeight: Float = (height / rows).toFloat()
            val viewWidth: Int = width
            val viewHeight: Int = height

            // draw the columns
            for (i in 1 until columns) {
                canvas.drawLine(i * cellWidth, 0f, i * cellWidth, viewHeight.toFloat(), paint)
            }

            // draw the rows
            for (i in 1 until rows) {
                canvas.drawLine(0f, i * cellHeight, viewWidth.toFloat(), i * cellHeight, paint)
            }
        }
    }
}
