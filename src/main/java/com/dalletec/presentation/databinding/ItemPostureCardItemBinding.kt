/*
 * Binds one posture-model card to a view that is already inflated. bind finds the clickable area,
 * the picture, the title, four tags and the example button once. The picture field shares the name
 * dynamicImage with the dynamic card's binding.
 */
package com.dalletec.presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of item_posture_card_item: a posture model's picture, name, tags and example button.
 */
class ItemPostureCardItemBinding(
    private val rootView: View,
    val clickableArea: View,
    val dynamicImage: ImageView,
    val modelTitle: TextView,
    val iaTag: View,
    val iaNewTag: View,
    val threeDTag: View,
    val paidTag: View,
    val exampleBtn: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Arguments follow the constructor's order. All four tags are plain View, so swapping two
         * of their ids would still compile and bind the wrong tags.
         */
        @JvmStatic
        fun bind(view: View): ItemPostureCardItemBinding = ItemPostureCardItemBinding(
            view,
            view.findViewById(R.id.clickableArea)!!,
            view.findViewById(R.id.dynamicImage)!!,
            view.findViewById(R.id.modelTitle)!!,
            view.findViewById(R.id.iaTag)!!,
            view.findViewById(R.id.iaNewTag)!!,
            view.findViewById(R.id.threeDTag)!!,
            view.findViewById(R.id.paidTag)!!,
            view.findViewById(R.id.exampleBtn)!!,
        )
    }
}
