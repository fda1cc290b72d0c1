/*
 * Binds the body-side sheet, whose only bound child is the list. inflate creates the view tree and
 * finds the list in one step.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/**
 * Views of bottom_sheet_select_body_side: the list of body sides.
 */
class BottomSheetSelectBodySideBinding(
    private val rootView: View,
    val rvItems: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): BottomSheetSelectBodySideBinding {
            // The root is not attached to parent; the caller adds the returned view.
            val view = inflater.inflate(R.layout.bottom_sheet_select_body_side, parent, false)
            // The RecyclerView type is inferred from the constructor's parameter. A missing id
            // throws through !!.
            return BottomSheetSelectBodySideBinding(view, view.findViewById(R.id.rvItems)!!)
        }
    }
}
