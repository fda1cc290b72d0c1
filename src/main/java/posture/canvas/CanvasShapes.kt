package posture.canvas

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.PointF
import android.graphics.Rect
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import fonts.FontLoader
import shapes.LineShape
import kotlin.math.cos
import kotlin.math.sin

object CanvasShapes {
    /**
     * Converted once, when the object is first used. At a density of 3, 2dp becomes 6px.
     */
    val DEFAULT_STROKE_WIDTH = DensityUtils.dpToPx(2f) // 2dp in pixels
    /**
     * This is also the default border width in createDefaultCircleShape, not only a radius.
     */
    val DEFAULT_RADIUS = DensityUtils.dpToPx(2f) // 2dp in pixels

    /**
     * Creates a CircleShape with the specified attributes.
     *
     * @param radius The radius of the circle
     * @param color The color of the circle
     * @param borderColor The color of the border
     * @param borderWidth The width of the border
     * @return A configured CircleShape
     */
    fun createCircleShape(
        radius: Float,
        color: Int,
        borderColor: Int,
        borderWidth: Float,
    ): CircleShape =
        CircleShape().apply {
            // toInt() truncates toward zero, so a radius of 2.9f becomes 2.
            this.radius = radius.toInt().toFloat()
            paint.color = color
            update()
            strokeWidth = borderWidth
            strokeColor = borderColor
        }

    /**
     * Creates a default CircleShape with standard attributes.
     *
     * @param radius The radius of the circle
     * @param color The color of the circle
     * @param borderColor The color of the border (defaults to main color)
     * @param borderWidth The width of the border (defaults to DEFAULT_RADIUS)
     * @return A configured CircleShape with default styling
     */
    fun createDefaultCircleShape(
        radius: Float,
        color: Int,
        borderColor: Int = color,
        borderWidth: Float = DEFAULT_RADIUS,
    ): CircleShape = createCircleShape(radius, color, borderColor, borderWidth)

    /**
     * Creates a line shape starting from a specific point and extending at a given angle.
     * The angle is measured in degrees from the y-axis.
     *
     * @param start The starting point of the line
     * @param degree The angle in degrees from the y-axis
     * @param length The length of the line
     * @param color The color of the line
     * @param strokeWidth The width of the line
     * @param effect The path effect applied to the line
     * @return A configured LineShape
     */
    fun createAngledLine(
        start: PointF,
        degree: Double,
        length: Double,
        color: Int,
        strokeWidth: Float,
        effect: PathEffect,
    ): LineShape {
        // The angle is in degrees. Zero points straight up because canvas y grows downward and the
        // cosine term is subtracted.
        val radians = Math.toRadians(degree)

        // Calculate end point based on angle from y-axis
        val endX = start.x - length * sin(radians)
        // From (50, 50) with length 10, angle 0 ends at (50, 40) and angle 90 ends at (40, 50).
        // Positive angles therefore swing the line to the left.
        val endY = start.y - length * cos(radians)

        // The path effect is applied after the line is built, so it replaces whatever effect the
        // line had.
        return createStraightLine(
            start,
            PointF(endX.toFloat(), endY.toFloat()),
            color,
            strokeWidth,
        ).apply {
            paint.pathEffect = effect
        }
    }

    /**
     * Creates a dashed line between two points.
     *
     * @param from The starting point of the line
     * @param to The ending point of the line
     * @param color The color of the line
     * @param strokeWidth The width of the line
     * @return A configured LineShape with dash effect
     */
    fun createDashedLine(
        from: PointF,
        to: PointF,
        color: Int,
        strokeWidth: Float,
    ): LineShape =
        createStraightLine(from, to, color, strokeWidth).apply {
            // Dashes of 10px with gaps of 10px, starting on a dash (phase 0). These lengths are
            // raw pixels and are not scaled by density.
            paint.pathEffect =
                DashPathEffect(
                    floatArrayOf(10f, 10f),
                    0f,
                )
        }

    /**
     * Creates a basic line between two points.
     *
     * @param startPoint The starting point of the line
     * @param endPoint The ending point of the line
     * @param color The color of the line
     * @param lineWidth The width of the line
     * @return A configured LineShape
     */
    fun createLine(
        startPoint: PointF,
        endPoint: PointF,
        color: Int,
        lineWidth: Float,
    ): LineShape =
        LineShape().apply {
            paint.strokeWidth = lineWidth
            update()
            paint.color = color
            update()
            // PointF coordinates are copied as floats, so later changes to start or end do not
            // move the line.
            startX = startPoint.x
            startY = startPoint.y
            endX = endPoint.x
            endY = endPoint.y
        }

    /**
     * Creates a straight line between two points.
     * Wraps createLine.
     *
     * @param startPoint The starting point of the line
     * @param endPoint The ending point of the line
     * @param color The color of the line
     * @param lineWidth The width of the line
     * @return A configured LineShape
     */
    @JvmStatic
    fun createStraightLine(
        startPoint: PointF,
        endPoint: PointF,
        color: Int,
        lineWidth: Float,
    ): LineShape = createLine(startPoint, endPoint, color, lineWidth)

    /**
     * Measures the bounds of a text string with a given paint.
     *
     * @param paint The paint to use for measuring
     * @param text The text to measure
     * @param bounds Rect to store the result (a new one by default)
     * @return The Rect containing the text bounds
     */
    fun measureTextBounds(paint: Paint, text: String, bounds: Rect = Rect()): Rect {
        // getTextBounds fills the given Rect in place, and top is usually negative because bounds
        // are relative to the baseline. Passing a Rect in lets callers reuse it instead of
        // allocating one per call.
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    /**
     * Creates a paint object for drawing text with specified properties.
     *
     * @param context The context used to load the font
     * @param textSize The text size
     * @param color The color of the text
     * @param fontResourceId The font resource ID
     * @return A configured Paint object
     */
    fun createTextPaint(context: Context, textSize: Float, color: Int, fontResourceId: Int): Paint {
        return Paint().apply {
            this.color = color
            // Anti-aliasing smooths glyph edges at the cost of slightly slower drawing.
            isAntiAlias = true
            typeface = FontLoader.getFont(context, fontResourceId)
            this.textSize = textSize
        }
    }
}
