/*
 * Renders one BodySide as a tappable list row. bind fills the label and image from the side's
 * resource ids and sends row taps to the callback. createBinding and getLayoutId tell the item
 * adapter which layout to inflate and how to bind it.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_side

import adapter.Item
import android.view.View
import com.dalletec.domain.model.BodySide
import com.dalletec.posture.R
import com.dalletec.presentation.databinding.ItemSelectableBodySideBinding

class BodySideItem(
    val bodySide: BodySide,
    val onClick: (BodySide) -> Unit
) : Item<ItemSelectableBodySideBinding>() {
    /**
     * Read-only aliases that return the same constructor values.
     */
    val item: BodySide get() = bodySide
    val onItemClick: (BodySide) -> Unit get() = onClick

    override fun bind(viewBinding: ItemSelectableBodySideBinding, position: Int) {
        viewBinding.tvPosture.text = viewBinding.root.context.getString(bodySide.textRes)
        viewBinding.ivPostureImage.setImageResource(bodySide.drawableRes)
        viewBinding.root.setOnClickListener { onClick(bodySide) }
    }

    override fun createBinding(view: View): ItemSelectableBodySideBinding =
        ItemSelectableBodySideBinding.bind(view)

    override fun getLayoutId(): Int = R.layout.item_selectable_body_side

}
