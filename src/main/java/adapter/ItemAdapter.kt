/*
 * Flattens a list of groups into the rows that the RecyclerView shows: a Section adds its items,
 * and any other group is cast to an Item. Every change rebuilds all rows and notifies the whole
 * list. View types are layout ids, so a holder is created from the first row with that layout.
 * Each bind records its item on the holder, so that recycling can call unbind on the item that was
 * bound last.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import sections.Section

/**
 * Shows a list of [Item]s and [Section]s; a section's items are shown in its place and the list
 * follows the section's adds and removes.
 */
@SuppressLint("NotifyDataSetChanged")
open class ItemAdapter<T : Any> : RecyclerView.Adapter<ItemViewHolder<*>>() {

    /**
     * The groups as callers passed them; rows is rebuilt from them on every change and is never
     * edited in place.
     */
    private val groups = mutableListOf<T>()
    private var rows: List<Item<*>> = emptyList()

    // Replaces the whole list.
    fun update(items: Collection<T>) {
        groups.clear()
        groups.addAll(items)
        refresh()
    }

    fun set(items: Collection<T>) = update(items)

    fun setItems(items: Collection<T>) = update(items)

    fun addAll(items: Collection<T>) {
        groups.addAll(items)
        refresh()
    }

    fun clear() {
        groups.clear()
        refresh()
    }

    private fun refresh() {
        // A group that is neither a Section nor an Item fails the cast with a ClassCastException.
        // Each refresh hands every section this method as its onChanged, so a change inside a
        // section rebuilds every row.
        rows = groups.flatMap { group ->
            if (group is Section) {
                group.onChanged = ::refresh
                group.items
            } else {
                listOf(group as Item<*>)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].getLayoutId()

    // The first item with this layout makes the binding.
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The view type came from getItemViewType, so at least one row has this layout. If rows A
        // and B share a layout, A's createBinding builds the holders that B's rows also use.
        val item = rows.first { it.getLayoutId() == viewType } as Item<Any>
        return ItemViewHolder(item.createBinding(view), view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        val item = rows[position] as Item<Any>
        val viewHolder = holder as ItemViewHolder<Any>
        // Stored so that onViewRecycled can unbind the item this holder shows now, not the one
        // that created it.
        viewHolder.item = item
        item.bind(viewHolder.binding, position)
        (viewHolder.binding as? ViewDataBinding)?.executePendingBindings()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewRecycled(holder: ItemViewHolder<*>) {
        val viewHolder = holder as ItemViewHolder<Any>
        viewHolder.item?.unbind(viewHolder)
        // Cleared so that a holder recycled again before its next bind does not unbind the same
        // item twice.
        viewHolder.item = null
    }
}
