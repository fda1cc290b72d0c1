package com.dalletec.presentation.custom.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import baseitem.ViewBindingItem
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import coroutines.SectionAdapter
import coroutines.SectionItem
import app.binding.ListOnlyBinding

class HorizontalListItem(val items: List<SectionItem>) : ViewBindingItem() {

    override fun createBinding(view: View): ViewBinding {
        // The layout root itself must be the RecyclerView, or the cast throws.
        val list = view as RecyclerView

        return ListOnlyBinding(list)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ListOnlyBinding
        // Each bind builds a fresh adapter, so rebinding replaces any earlier item list.
        val adapter = SectionAdapter<SectionItem>()
        adapter.setItems(items)
        binding.list.adapter = adapter
    }

    override fun layoutId(): Int = R.layout.item_horizontal_list
}
