/*
 * Draws a close icon over each interactive canvas component and reports which one was tapped.
 * initShapes builds one marker per interactive component, keyed by that component's id and placed
 * at its anchor point, into the map that getShapes returns directly. hitTest finds the marker
 * under a touch and returns its key. onEvent passes shape-touch events to onSelected and then
 * rebuilds every marker.
 */
package overlay

import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dravonor.model3d.dp
import com.dalletec.domain.commons.extensions.isWithinSquare
import com.dalletec.domain.commons.extensions.toPointF
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.component.ComponentPriority
import com.dalletec.domain.posture.component.event.ShapeTouchComponentEvent
import com.dalletec.posture.R
import posture.canvas.ComponentEvent
import posture.canvas.TouchParams
import shapes.CanvasShape
import shapes.IconShape

class MarkerOverlayComponent(
    private val components: List<CanvasComponent>,
    private val onSelected: (String) -> Unit
) : CanvasComponent() {

    override val priority: ComponentPriority = ComponentPriority.MAX

    private val markers = HashMap<String, CanvasShape>()

    override fun getShapes(): Map<String, CanvasShape> = markers

    /**
     * The drawable is loaded once at construction; if it can't be resolved, the value is null and
     * every marker gets a null icon.
     */
    private val closeIcon: Drawable? = ContextCompat.getDrawable(application(), R.drawable.ic_close)

    override fun initShapes() {
        markers.clear()
        markers.putAll(components.filter { c -> c.isInteractive() }.map { component ->
            val id = component.id
            val shape = IconShape().apply {
                width = ICON_SIZE
                height = ICON_SIZE
                icon = closeIcon
                val pos = component.getAnchorPoint()
                val h = currentViewPort().containerSizeF.height
                val w = currentViewPort().containerSizeF.width
                // Anchors outside the container are pulled back. For example, a height of 1000 and
                // an anchor y of 1200 give a top of 500, and a width of 800 and an x of 900 give a
                // left of 800 minus ICON_SIZE. Coordinates inside the container or on its edge are
                // kept.
                top = if (pos.y <= h) pos.y else h / 2f
                left = if (pos.x <= w) pos.x else w - ICON_SIZE
            }
            id to shape
        })
    }

    override fun hitTest(point: PointF): TouchParams? {
        // Markers are scanned in the reverse of the HashMap's iteration order. The first marker
        // whose point passes the square test with 1.5 times touchRadius() wins, and no match
        // returns null.
        val entry = markers.entries.toList()
            .reversed()
            .firstOrNull { (_, s) ->
                s.toPointF().isWithinSquare(point, touchRadius() * 1.5f)
            } ?: return null
        return TouchParams(component = this@MarkerOverlayComponent, entry.key, null)
    }


    private fun handleEvent(event: ComponentEvent) {
        if (event is ShapeTouchComponentEvent) {
            onSelected(event.shapeId)
        }

        markers.entries.map { (id, s) ->
            val shape = IconShape().apply {
                width = ICON_SIZE
                height = ICON_SIZE
                icon = closeIcon
                left = s.x
                top = s.y
                width = ICON_SIZE / scale
                height = ICON_SIZE / scale
            }
            id to shape
        }
    }

    override fun onEvent(event: ComponentEvent) {
        handleEvent(event)
        // Rebuilding after every event, whether or not it is a touch, re-reads the anchors so the
        // markers follow components that moved.
        initShapes()
    }

    companion object {

        val ICON_SIZE = dp(25F)

    }

}
