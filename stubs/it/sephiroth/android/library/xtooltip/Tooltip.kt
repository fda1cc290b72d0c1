// Stand-in for the xtooltip library (it.sephiroth.android.library.xtooltip, not served): a text
// bubble in a PopupWindow beside its anchor, styled by the given style, hidden again after its
// show duration or on dismiss().
package it.sephiroth.android.library.xtooltip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StyleRes

class Tooltip private constructor(private val context: Context, builder: Builder) {

    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private val anchorView: View? = builder.anchorView
    private val xOffset = builder.xOffset
    private val yOffset = builder.yOffset
    private val text: CharSequence? = builder.text
    private val styleId: Int = builder.styleId ?: 0
    private val showDuration = builder.showDuration

    private var popup: PopupWindow? = null
    private var shownOn: View? = null
    private val hide = Runnable { dismiss() }

    val isShowing: Boolean
        get() = popup?.isShowing == true

    /**
     * Places the bubble on the gravity's side of the anchor (the parent when no anchor was given).
     * With fitToScreen the window is kept inside the screen.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean = false) {
        if (isShowing) return
        val anchor = anchorView ?: parent
        val bubble = TextView(context, null, 0, styleId).apply { text = this@Tooltip.text }
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = bubble.measuredWidth
        val height = bubble.measuredHeight
        // showAsDropDown puts the window's top-left at the anchor's bottom-left.
        val (x, y) = when (gravity) {
            Gravity.TOP -> (anchor.width - width) / 2 to -(anchor.height + height)
            Gravity.BOTTOM -> (anchor.width - width) / 2 to 0
            Gravity.LEFT -> -width to -(anchor.height + height) / 2
            Gravity.RIGHT -> anchor.width to -(anchor.height + height) / 2
            Gravity.CENTER -> (anchor.width - width) / 2 to -(anchor.height + height) / 2
        }
        val window = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        window.isClippingEnabled = fitToScreen
        window.showAsDropDown(anchor, x + xOffset, y + yOffset)
        popup = window
        shownOn = anchor
        if (showDuration > 0) anchor.postDelayed(hide, showDuration)
    }

    fun dismiss() {
        shownOn?.removeCallbacks(hide)
        popup?.dismiss()
        popup = null
        shownOn = null
    }

    class Builder(private val context: Context) {
        internal var anchorView: View? = null
        internal var xOffset = 0
        internal var yOffset = 0
        internal var text: CharSequence? = null
        internal var styleId: Int? = null
        internal var showDuration = 0L

        /**
         * follow is ignored, so the window stays where show placed it, while xtooltip moves a
         * following tooltip along with its anchor.
         */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false): Builder = apply {
            anchorView = view
            xOffset = xoff
            yOffset = yoff
        }

        fun text(text: CharSequence): Builder = apply { this.text = text }

        fun styleId(@StyleRes styleId: Int?): Builder = apply { this.styleId = styleId }

        /**
         * Milliseconds before the tooltip hides by itself; 0 keeps it until dismiss().
         */
        fun showDuration(value: Long): Builder = apply { showDuration = value }

        fun create(): Tooltip = Tooltip(context, this)
    }
}
