/*
 * Binds one row of the dynamic analyses list to a view that is already inflated. bind looks up the
 * six children once, so later uses of the binding need no further lookups.
 */
package com.dalletec.presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView

/**
 * Views of item_dynamic_card_item: a dynamic analysis' logo, name, tags and example button.
 */
class ItemDynamicCardItemBinding(
    private val rootView: View,
    val clickableArea: View,
    val dynamicImage: ImageView,
    val modelTitle: TextView,
    val iaNewTag: View,
    val paidTag: PaidVersionSimpleTagView,
    val exampleBtn: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The paid tag is typed as PaidVersionSimpleTagView, while the other tag is a plain View.
         * Any missing id throws through !! when bind runs.
         */
        @JvmStatic
        fun bind(view: View): ItemDynamicCardItemBinding = ItemDynamicCardItemBinding(
            view,
            view.findViewById(R.id.clickableArea)!!,
            view.findViewById(R.id.dynamicImage)!!,
            view.findViewById(R.id.modelTitle)!!,
            view.findViewById(R.id.iaNewTag)!!,
            view.findViewById(R.id.paidTag)!!,
            view.findViewById(R.id.exampleBtn)!!,
        )
    }
}
