package adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * One row of an [ItemAdapter]. The layout id is also the row's view type, so items that share a
 * layout share their view holders.
 */
abstract class Item<B : Any> {

    abstract fun getLayoutId(): Int

    abstract fun bind(binding: B, position: Int)

    /**
     * Builds the binding from the inflated layout. Data-binding layouts need no override: the
     * binding is the one DataBindingUtil makes for the view.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createBinding(view: View): B = DataBindingUtil.bind<ViewDataBinding>(view) as B

    // Called when the row's view is recycled.
    open fun unbind(holder: ItemViewHolder<B>) {
    }
}
