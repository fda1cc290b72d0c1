/*
 * Keeps a row's binding with its holder; ItemAdapter sets item on bind and clears it on recycle.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the binding an [Item] made for the view; item is the one bound last.
 */
class ItemViewHolder<B : Any>(val binding: B, view: View) : RecyclerView.ViewHolder(view) {
    internal var item: Item<B>? = null
}
