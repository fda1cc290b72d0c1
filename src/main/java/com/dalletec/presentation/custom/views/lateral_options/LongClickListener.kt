/*
 * One long-click listener class serves three targets, and the constructor used decides which. Each
 * constructor fixes the private kind, and onLongClick branches on it, casting target and payload
 * back to the types that constructor took.
 */
package com.dalletec.presentation.custom.views.lateral_options

import android.view.View
import com.dalletec.presentation.custom.views.options.OptionItem
import com.dalletec.presentation.custom.views.options.OptionView

// kind 0: lateral option item, 1: option item, 2: option view
class LongClickListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?
): View.OnLongClickListener {

    /**
     * Kind 1: an OptionItem with its long-click callback.
     */
    constructor(
        listener: () -> Unit,
        item: OptionItem
    ) : this(kind = 1, target = item, payload = listener)

    /**
     * Kind 0: a lateral item with its onClick callback.
     */
    constructor(
        item: LateralOptionItem,
        listener: () -> Unit
    ) : this(kind = 0, target = item, payload = listener)

    /**
     * Kind 2: an OptionView wrapping another, possibly null, listener.
     */
    constructor(
        optionView: OptionView,
        listener: View.OnLongClickListener?
    ) : this(kind = 2, target = optionView, payload = listener)

    override fun onLongClick(view: View?): Boolean {
        when (kind) {
            0 -> {
                val item = target as LateralOptionItem
                val listener = payload as () -> Unit

                // Selection is set before the callback, so isSelected observers such as
                // OptionObserver kind 0 see the item selected first. The press is always consumed.
                item.option.isSelected.value = true
                listener()
                return true
            }

            1 -> {
                val listener = payload as () -> Unit
                val item = target as OptionItem

                // The callback runs before onInteraction, which in OptionsBottomDialog dismisses
                // the sheet.
                listener()
                item.onInteraction()
                return true
            }

            else -> {
                val optionView = target as OptionView
                val listener = payload as View.OnLongClickListener?

                return if (!optionView.allowed)
                    // A locked view reports the press to its events listener and returns false,
                    // discarding that call's result. An allowed view returns whatever the wrapped
                    // listener returns, or false when there is none.
                    optionView.eventsListener?.onLockedClick().let { false }
                else
                    listener?.onLongClick(optionView)
                        ?: false
            }
        }
    }

}
