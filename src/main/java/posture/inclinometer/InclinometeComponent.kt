/*
 * Draws a tappable dial from three shapes: a filled circle, an arc whose sweep is the current
 * angle, and a text label anchored to that arc. initShapes rebuilds the whole shape list from
 * angle and selected. Each touch flips selected and reports it through onClick, but the new
 * colours appear only once initShapes runs again.
 */
package posture.inclinometer

import android.graphics.Color
import android.graphics.PointF
import colors.ColorResolver
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.toLinkedHashMapIndexed
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.event.ShapeTouchComponentEvent
import com.dalletec.posture.R
import fonts.FontLoader
import posture.canvas.CanvasShapes
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import shapes.AngleShape
import shapes.CanvasShape
import shapes.TextShape

/**
 * As a data class, its equality and hash come only from onClick; angle, selected and the shapes
 * are not compared.
 */
data class InclinometeComponent(
    private val onClick: (Boolean) -> Unit
): CanvasComponent() {

    companion object {
        private val DEFAULT_STROKE_WIDTH = DensityUtils.pxFromDp(20f)
        private val DEFAULT_TEXT_SIZE = DensityUtils.pxFromDp(60f)
    }

    /**
     * Used as the arc sweep and the label rotation input, but only read inside initShapes, so a
     * change needs a rebuild.
     */
    var angle = 0f
    private var selected = false
    private val shapeList = mutableListOf<CanvasShape>()

    override fun getShapes(): Map<String, CanvasShape> =
        shapeList.toLinkedHashMapIndexed()

    override fun initShapes() {
        // Clearing first keeps repeated calls from stacking duplicate shapes.
        shapeList.clear()
        val centerX = currentViewPort().containerSizeF.width / 2f
        // The dial fits the smaller side of the view and touches its top edge
        val radius = DensityUtils.squareSize(currentViewPort().containerSizeF.width.toInt(), currentViewPort().containerSizeF.height.toInt()) / 2f
        val primaryColor = ColorResolver.Impl.resolve(application, R.color.colorPrimary)
        val selectedColor = ColorResolver.Impl.resolve(application, R.color.md_red_500)
        val unselectedColor = ColorResolver.Impl.resolve(application, R.color.md_grey_200)

        // Circle init
        val circleShape: CircleShape
        run {
            val angleColor = if (!selected) {
                unselectedColor
            } else {
                selectedColor
            }
            circleShape = CanvasShapes.createDefaultCircleShape(
                radius = radius,
                color = angleColor
            ).apply {
                setCenterX(centerX)
                setCenterY(radius)
            }
            shapeList.add(circleShape)
        }


        // Angle init
        val angleShape = AngleShape().apply {
            setCenterX(centerX)
            setCenterY(radius)
            setStartAngle(-90f)
            setSweepAngle(angle)
            setStrokeWidth(DEFAULT_STROKE_WIDTH)
            setColor(primaryColor)
            // Insetting by half the stroke keeps the arc's outer edge on the circle: with a 200px
            // radius and a 40px stroke, the arc radius is 180px and the stroke spans 160px to
            // 200px.
            setRadius(radius - DEFAULT_STROKE_WIDTH / 2f)
        }
        shapeList.add(angleShape)

        // Text init
        run {
            // The !! throws if the font cannot be loaded, aborting the rebuild.
            val textTypeface = FontLoader.getFont(application, R.font.roboto_light)!!

            val anchor = angleShape

            val text = TextShape().apply {
                paint.typeface = textTypeface
                textSize = DEFAULT_TEXT_SIZE
                // White when selected, otherwise the primary colour, contrasting with the red or
                // grey fill chosen above.
                color = if (selected) {
                    Color.WHITE
                } else {
                    primaryColor
                }
                rotation = DensityUtils.radian(angle)
                setAnchor(anchor)
            }

            shapeList.add(text)
        }
    }

    override fun hitTest(pointF: PointF): TouchParams? {
        // Every point counts as a hit, because the params always name this component whatever
        // pointF is.
        val touchParams = TouchParams(this, "", null)
        return touchParams
    }

    override fun onEvent(event: ComponentEvent) {
        if (event is ShapeTouchComponentEvent) {
            // Only ShapeTouchComponentEvent toggles the state; the shapes are not rebuilt here.
            selected = !selected
            onClick(selected)
        }
    }
}
