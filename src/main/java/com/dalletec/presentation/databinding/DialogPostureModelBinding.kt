/*
 * Binds the posture-model dialog. inflate builds the layout, looks up the toolbar, the two tab
 * buttons, the notice and the list, and passes them to the constructor in the order it declares
 * them. The tabs are typed as CompoundButton, so they can hold any checkable widget the layout
 * uses.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.CustomToolbar

/**
 * Views of dialog_posture_model: the toolbar, the two model tabs, the deprecation notice and the
 * model list.
 */
class DialogPostureModelBinding(
    private val rootView: View,
    val ctToolbar: CustomToolbar,
    val modelsTab: CompoundButton,
    val deprecatedModelsTab: CompoundButton,
    val disclaimer: TextView,
    val postureModelsList: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic and JvmOverloads let Java call inflate(inflater) or inflate(inflater, parent)
         * directly on the class.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): DialogPostureModelBinding {
            val view = inflater.inflate(R.layout.dialog_posture_model, parent, false)
            // Each generic lookup takes its view type from the matching constructor parameter, and
            // a missing id throws at its !!.
            return DialogPostureModelBinding(
                view,
                view.findViewById(R.id.ctToolbar)!!,
                view.findViewById(R.id.modelsTab)!!,
                view.findViewById(R.id.deprecatedModelsTab)!!,
                view.findViewById(R.id.disclaimer)!!,
                view.findViewById(R.id.postureModelsList)!!,
            )
        }
    }
}
