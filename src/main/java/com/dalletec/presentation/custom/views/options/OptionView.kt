/*
 * Compound option button inflated from view_option. Its property setters write straight into child
 * views looked up through a per-id cache. The click and long-click setters attach to the inner
 * clickable area inside lock-aware wrappers, and an EventsListener receives locked and counter
 * events. init assigns checked, allowed and counter so their setters put the children into a known
 * state.
 */
package com.dalletec.presentation.custom.views.options

import com.pelrivik.dynamic_model.ui.result.MultiActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravonor.model3d.DensityUtils
import com.dalletec.login_feature.setTextColorRes
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.lateral_options.LongClickListener

class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs, 0) {

    var eventsListener: EventsListener? = null

    var label: String? = null
        set(value) {
            // A null label is stored, but the old text stays on screen.
            field = value?.also { (findCachedView(R.id.menuText) as TextView).text = it }
        }

    var checked: Boolean = false
        set(value) {
            // Green background when checked, white when not.
            field = value.also {
                (findCachedView(R.id.menuIconBackground) as ImageView).setBackgroundResource(
                    if (it) R.drawable.menu_circle_green_with_shadow else R.drawable.menu_circle_white_with_shadow
                )
            }
        }

    var icon: Int? = null
        set(value) {
            // Like label, a null icon keeps the previous image.
            field = value?.also{ (findCachedView(R.id.menuIcon) as ImageView).setImageResource(it) }
        }

    var counter: Int? = null
        set(value) {
            (findCachedView(R.id.menuCounter) as TextView).setVisible(value != null && value > 0)
            // A counter of 0 or less hides the badge but still writes its text. A null counter
            // hides the badge and keeps the old text.
            field = value?.also { (findCachedView(R.id.menuCounter) as TextView).text = it.toString() }
        }

    var allowed: Boolean = true
        set(value) {
            (findCachedView(R.id.locked) as FrameLayout).setVisible(!value)
            // allowed = true hides the counter badge. Setting counter after allowed shows the
            // badge again, while setting it before lets allowed hide it.
            field = value.also { if(it) (findCachedView(R.id.menuCounter) as TextView).setVisible(false) }
        }

    var labelColorRes: Int = R.color.white
        set(value) {
            val t = findCachedView(R.id.menuText) as TextView
            // Changes the label's text colour only, and the stored value follows.
            t.setTextColorRes(value)
            field = value
        }


    interface EventsListener {
        fun onLockedClick()
        fun onCounterClicked(counter: Int)
    }


    /**
     * Must stay above init, because Kotlin runs property initialisers and init blocks in source
     * order, and init's setters read this cache.
     */
    private val viewCache = mutableMapOf<Int, View?>()


    companion object {
        // Applied equally on all four sides in init.
        val PADDING: Int = DensityUtils.dpToPxInt(5)
    }


    init {
        inflate(context, R.layout.view_option, this)

        checked = false
        allowed = true
        counter = null

        setPadding(PADDING, PADDING, PADDING, PADDING)
    }


    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks attach to menuClickableArea, not to this view, wrapped together with this view in
        // MultiActionClickListener.
        findCachedView(R.id.menuClickableArea)!!
            .setOnClickListener(MultiActionClickListener(this, listener))
    }
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        // Wrapped as kind 2, so a locked view reports onLockedClick instead of calling the
        // listener.
        findCachedView(R.id.menuClickableArea)!!
            .setOnLongClickListener(LongClickListener(this, listener))
    }


    fun findCachedView(id: Int): View? {
        // Only found views are cached, so a missing id is searched for again on every call.
        return viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
    }
}
