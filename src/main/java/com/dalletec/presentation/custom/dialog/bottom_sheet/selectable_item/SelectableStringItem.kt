/*
 * Renders one string as a tappable list row. createBinding finds the row's text and divider views
 * inside a ConstraintLayout root. bind then fills in the text, sends a tap on the row to onClick
 * with the same string, and hides the divider when hideDivider is true.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.selectable_item

import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalletec.posture.R
import app.binding.ConstraintCardBinding

class SelectableStringItem(
    val item: String,
    val hideDivider: Boolean,
    val onClick: (item: String) -> Unit
): Item<ConstraintCardBinding>() {
    val onItemClick: (String) -> Unit get() = onClick
    override fun bind(holder: ConstraintCardBinding, position: Int) {
        holder.titleView.text = item
        holder.contentLayout.setOnClickListener { onClick(item) }
        holder.divider.isVisible = !hideDivider
    }

    override fun getLayoutId(): Int =
        R.layout.item_selectable_string

    override fun createBinding(view: View): ConstraintCardBinding {
        // The root is cast straight to ConstraintLayout, so a layout with any other root type
        // fails here with a ClassCastException.
        val layout = view as ConstraintLayout
        // Remembers the id of the first missing view for the error message
        var missingId = R.id.tvText
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.tvText) as TextView?
        if (titleView != null) {
            missingId = R.id.vDivider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.vDivider)
            if (divider != null) {
                // The root is passed twice, once as the binding root and once as the clickable
                // content layout that bind attaches the listener to.
                return ConstraintCardBinding(layout, layout, titleView, divider)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
