/*
 * Binds one posture model to a card row in the list adapter. It fills the title, logo and tags
 * from the model, then wires two click areas through PostureCardClickListener back to this item's
 * own callbacks.
 */
package com.dalletec.presentation.custom.dialog.posture

import adapter.Item
import android.view.View
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R
import com.dalletec.login_feature.setVisible
import com.dalletec.presentation.databinding.ItemPostureCardItemBinding

class PostureCardItem(
    val model: SelectablePostureModel,
    val onModelClick: (model: SelectablePostureModel) -> Unit,
    val onFeatureClick: (featureId: PostureFeatureId) -> Unit
) : Item<ItemPostureCardItemBinding>() {
    override fun getLayoutId(): Int = R.layout.item_posture_card_item


    override fun createBinding(view: View): ItemPostureCardItemBinding {
        return ItemPostureCardItemBinding.bind(view)
    }

    override fun bind(binding: ItemPostureCardItemBinding, position: Int) {
        binding.run {
            modelTitle.text = model.name
            iaTag.setVisible(model.hasIA)
            threeDTag.setVisible(model.has3D)
            exampleBtn.setVisible(model.showExampleButton)
            // The paid tag is the inverse of isEnabled, so every disabled model shows as paid.
            paidTag.setVisible(!model.isEnabled)
            iaNewTag.setVisible(model.isNew)

            dynamicImage.setImageResource(model.logoRes)

            // Id 0 passes the whole model to onModelClick, while id 1 passes only its postureId to
            // onFeatureClick.
            clickableArea.setOnClickListener(PostureCardClickListener(this@PostureCardItem, 0))
            exampleBtn.setOnClickListener(PostureCardClickListener(this@PostureCardItem, 1))


        }
    }

}
