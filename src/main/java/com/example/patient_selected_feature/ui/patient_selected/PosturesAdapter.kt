/*
 * Lists PostureItem rows with a ListAdapter in one of two modes. JUST_SHOW forwards taps to the
 * listener, and CHECKABLE shows checkboxes and highlights selected rows. Each bind attaches a
 * fresh PostureClickHandler, which changes item flags and selectedItems directly. Callers must
 * refresh rows themselves after changing mode or selectedItems.
 */
package com.example.patient_selected_feature.ui.patient_selected

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import patient.binding.ItemPostureBinding
import com.dalletec.domain.posture.PostureModel
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R

class PosturesAdapter(val listener: OnPostureClickListener?) : ListAdapter<PostureListItem.PostureItem, PosturesAdapter.PostureViewHolder>(
	PostureDiffCallback()
) {
    enum class Mode {
        JUST_SHOW, CHECKABLE
    }

    interface OnPostureClickListener {
        fun onSelectionChanged(posturesItem: List<PostureListItem.PostureItem>)
        fun onPostureClicked(posturesItem: PostureListItem.PostureItem)
    }

    /**
     * Items appear in the order they were selected. The click handler adds an item only when its
     * flag turns true, so taps alone never add it twice.
     */
    val selectedItems = mutableListOf<PostureListItem.PostureItem>()
    var mode = Mode.JUST_SHOW

    override fun onBindViewHolder(holder: PostureViewHolder, position: Int) {
        val item = getItem(position)

        with(holder.binding) {
            // A new handler is created on every bind so it targets this holder's current checkbox.
            clickHandler = PostureClickHandler(this@PosturesAdapter, holder)
            checkbox.isChecked = item.selected
            // A selected item shows green only in CHECKABLE mode. In JUST_SHOW mode it stays
            // transparent even though its flag is kept. This line must come after the isChecked
            // assignment above. A recycled holder's old listener fires there and colors by checked
            // state alone, and this line then corrects it.
            updateItemBackground(root, selected = (item.selected && mode == Mode.CHECKABLE))

            posture = item
            cellItem = item.postureItem
            // The checkbox is enabled only for PostureModel items, matching the guard in the click
            // handler.
            checkbox.isEnabled = item.postureItem.model is PostureModel

            checkbox.setVisible(mode == Mode.CHECKABLE)

            // This listener colors by checked state only, ignoring mode.
            checkbox.setOnCheckedChangeListener { _, isChecked -> updateItemBackground(holder.binding.root, isChecked) }

            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostureViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostureBinding>(
            LayoutInflater.from(parent.context), R.layout.item_posture, parent, false
        )

        return PostureViewHolder(binding)
    }

    inner class PostureViewHolder(val binding: ItemPostureBinding) : RecyclerView.ViewHolder(binding.root)

    private class PostureDiffCallback : DiffUtil.ItemCallback<PostureListItem.PostureItem>() {

        /**
         * PostureItem does not override equals, so == compares references here. Freshly built
         * wrapper objects therefore count as different items, even when they hold the same data.
         */
        override fun areItemsTheSame(
            oldItem: PostureListItem.PostureItem, newItem: PostureListItem.PostureItem
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: PostureListItem.PostureItem, newItem: PostureListItem.PostureItem
        ) = oldItem == newItem
    }

    /**
     * Maps true to a green resource and false to transparent, and resolves the color through the
     * view's context.
     */
    internal fun updateItemBackground(view: ConstraintLayout, selected: Boolean) {
        val color = if (selected) {
            R.color.md_green_200
        } else {
            android.R.color.transparent
        }
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                color
            )
        )
    }
}
