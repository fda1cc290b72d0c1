/*
 * Binds a selectable lateral option to its action button. After the parent binding, it tags the
 * root with the option's label and observes the option's isSelected and show LiveData through
 * OptionObserver. It then wires a click listener, and a long-click listener only when the option
 * has an onClick.
 */
package com.dalletec.presentation.custom.views.lateral_options

import androidx.lifecycle.LifecycleOwner
import app.binding.AbstractOptionBinding as LateralOptionBinding

open class LateralOptionItem(
    override val option: LateralOption.SelectableOption,
    private val owner: LifecycleOwner

) : ButtonOptionItem(option, null, owner) {

    companion object{
        const val viewType = 0
    }

    override fun bind(viewBinding: LateralOptionBinding, i: Int) {
        super.bind(viewBinding, i)
        viewBinding.run {
            root.tag = this@LateralOptionItem.option.label
            // Kind 0 redraws the button background from isSelected. Kind 1 watches show and clears
            // the selection when the option is hidden.
            this@LateralOptionItem.option.isSelected.observe(owner, OptionObserver(this@LateralOptionItem, 0))
            this@LateralOptionItem.option.show.observe(owner, OptionObserver(this@LateralOptionItem, 1))
            actionButton.setOnClickListener(OptionClickListener(this@LateralOptionItem))
            // The long press marks the option selected before running onClick.
            this@LateralOptionItem.option.onClick?.let { actionButton.setOnLongClickListener(LongClickListener(this@LateralOptionItem, it)) }
        }
    }

}
