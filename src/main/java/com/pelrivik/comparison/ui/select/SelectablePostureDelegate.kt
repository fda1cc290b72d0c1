/*
 * Shows one PostureItem as either a selectable row or a last-posture row, depending on viewType.
 * getLayoutId and bind branch on the same value, and any value other than VIEW_TYPE_SELECTABLE
 * gets the last-posture layout. bind sets the posture on the data binding and attaches a click
 * listener to the divider view.
 */
package com.pelrivik.comparison.ui.select

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import adapter.Item
import androidx.databinding.ViewDataBinding
import com.dalletec.domain.posture.PostureItem
import com.dalletec.posture.R
import app.posture.binding.PostureDetailBinding
import vi.CheckedChangeListener

class SelectablePostureDelegate (
    val item: PostureItem,
    val onItemClick: (PostureItem) -> Unit,
    val viewType : Int
) : Item<ViewDataBinding>() {

    // A row of the home's last postures.
    constructor(item: PostureItem, onItemClick: (PostureItem) -> Unit) : this(item, onItemClick, VIEW_TYPE_LAST_POSTURE)

    override fun getLayoutId(): Int {
        return if (viewType == VIEW_TYPE_SELECTABLE) R.layout.item_selectable_posture
        else R.layout.item_last_posture
    }

    override fun bind(holder: ViewDataBinding, position: Int) {
        if (viewType == VIEW_TYPE_SELECTABLE) {
            // The holder must come from the layout that getLayoutId chose for this same viewType,
            // because the cast depends on it.
            val b = holder as PostureDetailBinding
            b.posture = item
            b.dividerView.setOnClickListener(ViewClickListener(this))
        } else {
            val b = holder as CheckedChangeListener
            b.posture = item
            b.dividerView.setOnClickListener(ViewClickListener(this, null))
        }
    }


    companion object {
        const val VIEW_TYPE_SELECTABLE = 0
        const val VIEW_TYPE_LAST_POSTURE = 1
    }
}
