/*
 * Darkens the whole view with a translucent layer and cuts see-through holes in it where the
 * configured shapes sit, edging each hole with a red stroke. Assigning config triggers a redraw.
 * onDraw repaints an offscreen bitmap, created in onSizeChanged, and clears each shape's area with
 * a CLEAR-mode paint before copying the bitmap onto the view canvas. In MERGE mode at most one
 * hole is cut. It is centered on the mean of all centers, or for a rounded square it spans the
 * bounding box of every rounded square.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dravonor.model3d.dpToPx
import com.dalletec.domain.commons.extensions.averageBy
import com.dalletec.domain.model.SizeF
import com.dalletec.posture.R

class TransparentShape(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    companion object {
        private val strokeWidth = dpToPx(2f)
        /**
         * Used by RoundedSquare when no corner radius is passed.
         */
        val defaultCornerRadius = dpToPx(10f)
    }

    sealed class Shape {
        class Circle(val radius: Float) : Shape()
        class RoundedSquare(val size: SizeF, val cornerRadius: Float = defaultCornerRadius) : Shape()
    }

    class PlacedShape(val center: PointF, val shape: Shape?)

    enum class ShapesResolverType {UNIQUE, MERGE}

    /**
     * A null shapes list draws only the dark layer, and a null resolverType behaves like UNIQUE,
     * so every placed shape gets its own hole.
     */
    class Config2(val shapes: List<PlacedShape>?, val resolverType: ShapesResolverType?)

    /**
     * Reused for every rounded square, so onDraw allocates no rectangle.
     */
    private val rect = RectF()

    /**
     * Stays null until the first onSizeChanged, so nothing is drawn before the view has a size.
     */
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null

    private var clearPaint: Paint = Paint().apply {
        // CLEAR sets the covered pixels to fully transparent whatever the paint color, which is
        // what turns a drawn shape into a hole.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private var outlinePaint: Paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = TransparentShape.strokeWidth
    }

    var config: Config2? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {

        // The bitmap is reset before refilling so old holes disappear and the translucent fill
        // does not stack darker on each redraw.
        bitmap?.eraseColor(Color.TRANSPARENT)
        bitmapCanvas?.drawColor(ContextCompat.getColor(context, R.color.darkTransparent3))

        config?.apply {
            shapes?.forEach { shapeData ->
                val useMerge = shapes.size > 1 && resolverType == ShapesResolverType.MERGE
                // Example: centers (0,0) and (20,10) give a merged center of (10,5).
                val center = if (useMerge) PointF(
                    shapes.averageBy { it.center.x },
                    shapes.averageBy { it.center.y }
                ) else shapeData.center

                when (val shape = shapeData.shape) {
                    is Shape.Circle -> {
                        bitmapCanvas?.drawCircle(center.x, center.y, shape.radius, clearPaint)
                        bitmapCanvas?.drawCircle(center.x, center.y, shape.radius, outlinePaint)
                    }

                    is Shape.RoundedSquare -> {
                        // When merging, one rectangle is cut out that covers all rounded squares
                        var squareCenter = center
                        // Example: 10x10 squares at (0,0) and (20,0) give minX -5, maxX 25, minY
                        // -5, maxY 5, so one 30x10 rectangle centered at (10,0), using the first
                        // shape's corner radius.
                        val size = if (useMerge) {
                            val rectSquares = shapes.filter { it.shape is Shape.RoundedSquare }
                            val minX = rectSquares.minOf { it.center.x - (it.shape as Shape.RoundedSquare).size.width / 2 }
                            val maxX = rectSquares.maxOf { it.center.x + (it.shape as Shape.RoundedSquare).size.width / 2 }
                            val minY = rectSquares.minOf { it.center.y - (it.shape as Shape.RoundedSquare).size.height / 2 }
                            val maxY = rectSquares.maxOf { it.center.y + (it.shape as Shape.RoundedSquare).size.height / 2 }
                            squareCenter = PointF((minX + maxX) / 2, (minY + maxY) / 2)
                            SizeF(maxX - minX, maxY - minY)
                        } else shape.size

                        rect.left = squareCenter.x - size.width / 2
                        rect.right = squareCenter.x + size.width / 2
                        rect.top = squareCenter.y - size.height / 2
                        rect.bottom = squareCenter.y + size.height / 2
                        bitmapCanvas?.drawRoundRect(
                            rect,
                            shape.cornerRadius,
                            shape.cornerRadius,
                            clearPaint
                        )
                        // The outline is drawn after the clear; in the reverse order the clear
                        // would erase the inner half of the stroke.
                        bitmapCanvas?.drawRoundRect(
                            rect,
                            shape.cornerRadius,
                            shape.cornerRadius,
                            outlinePaint
                        )
                    }

                    // A placed item without a shape cuts nothing.
                    null -> Unit
                }

                // Leaving the apply lambda ends the forEach after the first element, so MERGE
                // draws one combined hole.
                if (resolverType == ShapesResolverType.MERGE) return@apply
            }
        }

        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw || h != oldh) {
            val newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            newBitmap?.let { bitmapCanvas = Canvas(it) }
            bitmap = newBitmap
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
