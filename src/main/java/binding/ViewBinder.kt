/*
 * Observes LiveData with the owner's lifecycle and applies each value to one view; TextBinding
 * reuses it for a TextView.
 */
package binding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import viewbinding.VisibilityBinder

/**
 * Ties one view to LiveData values for the lifetime of the owner.
 */
open class ViewBinder<V : View>(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val view: V
) {

    // true shows the view, false hides it (GONE).
    fun bind(isVisible: LiveData<Boolean>) {
        isVisible.observe(lifecycleOwner, VisibilityBinder(this, 0))
    }

    /**
     * Uses the same observer class as bind; the two methods differ only in the int passed as its
     * second argument.
     */
    fun bindEnabled(isEnabled: LiveData<Boolean>) {
        isEnabled.observe(lifecycleOwner, VisibilityBinder(this, 1))
    }
}
