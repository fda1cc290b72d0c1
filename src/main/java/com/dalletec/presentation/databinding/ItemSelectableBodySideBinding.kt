/*
 * Binds one body-side row to its inflated view, finding the picture and the name once.
 */
package com.dalletec.presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Views of item_selectable_body_side: the side's picture and name.
 */
class ItemSelectableBodySideBinding(
    private val rootView: View,
    val ivPostureImage: ImageView,
    val tvPosture: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The ids use the fully qualified R class because this file imports no R. A missing id
         * throws through !!.
         */
        @JvmStatic
        fun bind(view: View): ItemSelectableBodySideBinding = ItemSelectableBodySideBinding(
            view,
            view.findViewById(com.dalletec.posture.R.id.ivPostureImage)!!,
            view.findViewById(com.dalletec.posture.R.id.tvPosture)!!,
        )
    }
}
