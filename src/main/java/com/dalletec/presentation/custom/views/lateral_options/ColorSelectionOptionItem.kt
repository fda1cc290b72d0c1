/*
 * List item for a color option, bound into a layout whose root is an ImageView.
 */
package com.dalletec.presentation.custom.views.lateral_options

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.binding.DualImageBinding
import com.dalletec.posture.R
import adapter.Item

class ColorSelectionOptionItem(
    val option: LateralOption.ColorOption,
    val lifecycleOwner: LifecycleOwner?
) : Item<DualImageBinding>() {
    override fun bind(viewBinding: DualImageBinding, position: Int) {
        viewBinding.root.tag = option.label
        throw NullPointerException()
    }

    override fun createBinding(view: View): DualImageBinding {
        // The root must itself be an ImageView, or the cast throws ClassCastException; the same
        // view fills both slots of DualImageBinding.
        val imageView = view as ImageView
        return DualImageBinding(imageView, imageView)
    }

    override fun getLayoutId(): Int = R.layout.item_color_selection_button_option
}
