/*
 * Holds a result heading's ConstraintLayout root and its title TextView; getRoot returns that root
 * as a View.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of item_dynamic_result_title: a heading among the dynamic results.
 */
class ItemDynamicResultTitleBinding(
    private val rootView: ConstraintLayout,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
