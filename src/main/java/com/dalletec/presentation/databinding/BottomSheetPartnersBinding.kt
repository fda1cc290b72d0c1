/*
 * Binds the partners sheet. inflate builds the layout with no parent and hands its root and two
 * children to the constructor.
 */
package com.dalletec.presentation.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R

/** Views of bottom_sheet_partners: the sheet's title and its list of choices. */
class BottomSheetPartnersBinding(
    private val rootView: LinearLayout,
    val tvTitle: TextView,
    val rvItems: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetPartnersBinding {
            // With no parent, the root's own layout attributes are not applied. The cast throws if
            // the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.bottom_sheet_partners, null, false) as LinearLayout
            // requireViewById throws at once if either id is missing under the root.
            return BottomSheetPartnersBinding(root, root.requireViewById(R.id.tvTitle), root.requireViewById(R.id.rvItems))
        }
    }
}
