/*
 * Unlike the dialog's binding it has no inflate, so its creator supplies the root and already
 * built bindings for the three frame cards; getRoot returns that root.
 */
package app.ui.bindings

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of item_dynamic_result_march_frames: up to three frames of a foot (item_dynamic_result_frame
 * cards) in a horizontal scroll, under a title.
 */
class MarchFramesBinding(
    private val rootView: ConstraintLayout,
    val hcv: HorizontalScrollView,
    val frame1: ItemCardBinding,
    val frame2: ItemCardBinding,
    val frame3: ItemCardBinding,
    val includesContainer: ConstraintLayout,
    val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
