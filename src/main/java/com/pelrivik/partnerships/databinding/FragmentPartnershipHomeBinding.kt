/*
 * View binding for fragment_partnership_home. inflate builds the layout and looks up each view
 * once, and getRoot returns the LinearLayout root.
 */
package com.pelrivik.partnerships.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.CustomToolbar

/**
 * Views of fragment_partnership_home: the chosen partner (a tap picks another), the partner's
 * fields, the activate button, the loading row and the error state.
 */
class FragmentPartnershipHomeBinding(
    private val rootView: LinearLayout,
    val toolbar: CustomToolbar,
    val tvPartners: TextView,
    val rvFields: RecyclerView,
    val btActivate: Button,
    val llLoading: View,
    val esView: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPartnershipHomeBinding {
            // Inflated with no parent, so the root has no parent layout params until it is
            // attached. The cast throws if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.fragment_partnership_home, null, false) as LinearLayout
            // requireViewById throws if any id is missing, so a layout change fails here at
            // inflation rather than later.
            return FragmentPartnershipHomeBinding(
                root, root.requireViewById(R.id.toolbar), root.requireViewById(R.id.tvPartners),
                root.requireViewById(R.id.rvFields), root.requireViewById(R.id.btActivate),
                root.requireViewById(R.id.llLoading), root.requireViewById(R.id.esView),
            )
        }
    }
}
