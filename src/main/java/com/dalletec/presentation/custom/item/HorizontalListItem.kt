/*
 * Shows a nested list of items in a RecyclerView that is itself the item's root view. Each bind
 * builds a fresh ItemAdapter holding items and attaches it.
 */
package com.dalletec.presentation.custom.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.Item
import adapter.ItemAdapter
import com.dalletec.posture.R
import app.binding.ListOnlyBinding

class HorizontalListItem(val items: List<Item<*>>) : Item<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        // The inflated view must be the RecyclerView itself, and any other root fails this cast.
        val list = view as RecyclerView

        return ListOnlyBinding(list)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ListOnlyBinding
        val adapter = ItemAdapter<Item<*>>()
        adapter.setItems(items)
        binding.root.adapter = adapter
    }

    override fun getLayoutId(): Int = R.layout.item_horizontal_list
}
