/*
 * Draws a draggable angle gauge near the bottom of the viewport: a fixed red arc, a green arc
 * sweeping to the current angle, a dot on the circle and a label showing the angle. buildShapes
 * recreates every shape from the viewport size, while onEvent turns a drag's horizontal offset
 * into an angle from -60 to 60 and edits the dot, green arc and label in place.
 */
package com.dalletec.domain.posture.component.model3d

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.mylittlecanvas.shape.RectShape
import com.dalletec.domain.posture.Dot
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.event.ShapeMoveComponentEvent
import com.dalletec.posture.R
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import shapes.AngleShape
import shapes.CanvasShape
import shapes.TextShape

class FeetAngle3DComponent() : CanvasComponent() {
    /**
     * Keys are the ids that hitTest hands out and that move events use to find shapes again.
     */
    private val shapes = linkedMapOf<String, CanvasShape>()
    var currentAngle: Float = 0f
        private set

    override fun initShapes() {
        buildShapes(0f)
    }

    /**
     * Sets the angle and rebuilds every shape, unlike onEvent, which edits the existing ones.
     */
    fun updateAngle(angle: Float) {
        currentAngle = angle
        buildShapes(angle)
    }

    private fun buildShapes(angle: Float) {
        // Cleared first so a rebuild leaves only the newly built shapes.
        shapes.clear()
        // The fixed red arc spans 120° starting at 30°, symmetric about the 90° start of the green
        // arc.
        val startAngle = 30f
        val sweepAngle = 120f
        val angleShape1 =
            AngleShape().apply {
                setCenterX(currentViewPort().containerSizeF.width / 2f)
                // The centre sits one radius plus BOTTOM_MARGIN above the container's bottom, so
                // the circle's lowest point is BOTTOM_MARGIN above that edge.
                setCenterY(currentViewPort().containerSizeF.height - arcRadius - BOTTOM_MARGIN)
                this.startAngle = startAngle
                update()
                this.sweepAngle = sweepAngle
                update()
                setStrokeWidth(STROKE_WIDTH)
                setColor(redColor500)
                setRadius(arcRadius)
            }
        val angleShape2 =
            AngleShape().apply {
                setCenterX(currentViewPort().containerSizeF.width / 2f)
                setCenterY(currentViewPort().containerSizeF.height - arcRadius - BOTTOM_MARGIN)
                this.startAngle = 90f
                update()
                // The green arc starts at 90° and sweeps by minus the angle, so its direction
                // follows the angle's sign and it is empty at 0.
                this.sweepAngle = -angle
                update()
                setStrokeWidth(STROKE_WIDTH)
                setColor(greenColor500)
                setRadius(arcRadius)
            }
        var dot =
            CanvasShapes.createDefaultCircleShape(DOT_RADIUS, primaryColor, Color.BLACK).also {
                val p = getPointAt(angle)
                it.setCenterX(p.x)
                it.setCenterY(p.y)
            }
        val textReferencePoint = PointF(currentViewPort().containerSizeF.width / 2f, currentViewPort().containerSizeF.height - ARM_LENGTH)
        val angleText = DensityUtils.formatAngle(angle)
        val textBox =
            RectShape().apply {
                setWidth(ARC_RADIUS)
                setHeight(TEXT_OFFSET)
                setCenterX(textReferencePoint.x)
                setCenterY(textReferencePoint.y)
                setColor(primaryColor)
                cornerRadius = LABEL_SIZE
                update()
            }
        val text = TextShape()
        val typeface: Typeface = ResourcesCompat.getFont(getApplication(), R.font.roboto_bold)!!
        text.paint.typeface = typeface
        text.update()
        text.setTextSize(BASE_OFFSET)
        text.setTextColor(Color.WHITE)
        text.text = angleText
        text.update()
        text.centerIn(textBox)
        // Insertion order matters. hitTest takes the last hit, so the dot, added last,
        // wins over the label and the arcs.
        shapes[textBox.toString()] = textBox
        shapes[TEXT_ID] = text
        shapes[angleShape1.toString()] = angleShape1
        shapes[ARC_CIRCLE_ID] = angleShape2
        shapes[dot.toString()] = dot
    }

    /**
     * Colours are resolved once, on first use, from the application resources.
     */
    private val redColor500 by lazy {
        ContextCompat.getColor(getApplication(), R.color.md_red_500)
    }
    private val greenColor500 by lazy {
        ContextCompat.getColor(getApplication(), R.color.md_green_500)
    }
    private val primaryColor by lazy {
        ContextCompat.getColor(getApplication(), R.color.colorPrimary)
    }

    /**
     * Reports an empty point list with type NONE whatever the current angle.
     */
    override fun toComponentModel(): ComponentModel = ComponentModel(emptyList(), ComponentType.NONE)

    override fun getShapes(): Map<String, CanvasShape> {
        return shapes
    }

    /**
     * Only move events are handled; any moved id changes the angle, but the dot moves only when
     * that id maps to a CircleShape.
     */
    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeMoveComponentEvent) {
            // Clamp the horizontal offset to the arc's chord and turn it into an angle.
            var dx =
                event.pointF.x -
                    currentViewPort().containerSizeF.width / 2f
            // Clamping keeps the asin argument within -1..1; outside it asin returns NaN.
            if (dx < -chordHalfWidth) {
                dx = -chordHalfWidth
            } else if (dx > chordHalfWidth) {
                dx = chordHalfWidth
            }
            // asin gives -90..90 degrees, scaled by 60/90 to -60..60; dx of half chordHalfWidth
            // gives 30°, so angle 20, and a clamped dx gives 60.
            currentAngle =
                (
                    asin(
                        (dx / chordHalfWidth).toDouble(),
                    ).toFloat() * 180f / Math.PI
                ).toFloat() *
                    60f / 90f
            // The shapes are updated in place, so their keys stay valid for later events.
            val p = getPointAt(currentAngle)

            (shapes[event.shapeId] as? CircleShape)?.apply {
                setCenterX(p.x)
                setCenterY(p.y)
            }
            (shapes[ARC_CIRCLE_ID] as? AngleShape)?.apply {
                sweepAngle = -currentAngle
                update()
            }
            (shapes[TEXT_ID] as? TextShape)?.apply {
                text = DensityUtils.formatAngle(currentAngle)
                update()
            }
        }
    }

    /**
     * Matches shapes whose point lies within a touchRadius square around the touch, and returns
     * null when none is near.
     */
    override fun hitTest(pointF: PointF): TouchParams? =
        shapes
            .toList()
            .findLast {
                it.second.toPointF().isWithinSquare(
                    pointF,
                    touchRadius(),
                )
            }?.let {
                TouchParams(
                    this,
                    it.first,
                    Dot(it.first),
                )
            }

    // Position on the arc for the given angle.
    private fun getPointAt(angle: Float): PointF {
        // angle / 60 is used as the radian argument, so angle 60 gives 1 rad; angle 0 yields
        // (width / 2, height - BOTTOM_MARGIN), the circle's lowest point.
        val sin = sin((angle / 60f).toDouble()).toFloat()
        val cos = cos((angle / 60f).toDouble()).toFloat()
        val x = currentViewPort().containerSizeF.width / 2f + arcRadius * sin
        val y = currentViewPort().containerSizeF.height + arcRadius * cos - arcRadius - BOTTOM_MARGIN
        return PointF(x, y)
    }

    /**
     * Recomputed from the current viewport width on each read; a width of 1000 px with a 100 px
     * SIDE_MARGIN gives 450.
     */
    private val arcRadius: Float
        get() = (currentViewPort().containerSizeF.width - SIDE_MARGIN) / 2f

    /**
     * r·cos 30°, about 0.866 r, so about 389.7 for r 450; this is the widest horizontal offset a
     * drag can reach.
     */
    private val chordHalfWidth: Float
        get() = arcRadius * cos(DensityUtils.toRadians(30f).toDouble()).toFloat()

    companion object {
        val ARM_LENGTH = DensityUtils.dpToPx(90f)

        val BASE_OFFSET = DensityUtils.dpToPx(24f)

        // Used as the label box width, not as the arc radius, which arcRadius computes.
        private val ARC_RADIUS = DensityUtils.dpToPx(80f)

        private val TEXT_OFFSET = DensityUtils.dpToPx(30f)

        private val LABEL_SIZE = DensityUtils.dpToPx(15f)

        private val DOT_RADIUS = DensityUtils.dpToPx(15f)

        private val STROKE_WIDTH = DensityUtils.dpToPx(10f)

        private val BOTTOM_MARGIN = DensityUtils.dpToPx(40f)

        private val SIDE_MARGIN = DensityUtils.dpToPx(40f)

        private const val TEXT_ID = "TEXT_ID"

        private const val ARC_CIRCLE_ID = "ARC_CIRCLE_ID"
    }
}
