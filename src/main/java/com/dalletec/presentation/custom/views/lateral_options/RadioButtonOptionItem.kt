/*
 * Adapter item that shows a spacer option as a radio button. bind casts the generic binding to
 * LateralOptionsBinding and passes it both the option and this item as data-binding variables. It
 * also sets the lifecycle owner so LiveData used by the layout, such as circleIconSource, can
 * update it.
 */
package com.dalletec.presentation.custom.views.lateral_options

import adapter.Item
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalletec.posture.R
import app.binding.LateralOptionsBinding

class RadioButtonOptionItem(
    @JvmField val option: LateralOption.SpacerOption,
    private val owner: LifecycleOwner?
): Item<ViewDataBinding>(){


    // The index selected in the item's group, which the binding turns into its circle (0: selected).
    @JvmField val circleIconSource: LiveData<Int> = MutableLiveData()

    companion object{
        const val viewType = 0
    }

    override fun getLayoutId(): Int = R.layout.item_radio_button_option

    override fun bind(binding: ViewDataBinding, i: Int) {
        (binding as LateralOptionsBinding).run {
            // The label tag lets the row be found by its option's label.
            root.tag = this@RadioButtonOptionItem.option.label
            setOption(this@RadioButtonOptionItem.option)
            setViewModel(this@RadioButtonOptionItem)
            // Data binding only observes LiveData in the layout when it has a lifecycle owner, and
            // owner may be null here.
            lifecycleOwner = owner
            // A click is handled by OptionClickListener, which receives this item.
            button.setOnClickListener(OptionClickListener(this@RadioButtonOptionItem))
        }
    }
}
