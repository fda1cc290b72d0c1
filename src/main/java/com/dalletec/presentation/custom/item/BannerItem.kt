/*
 * Binds a BannerModel into a card for an adapter. It shows a localized title only when both title
 * and description exist, loads the image from imageUrl, and attaches a ViewClickListener built on
 * this item. createBinding checks the three required child views in order and throws, naming the
 * first one missing.
 */
package com.dalletec.presentation.custom.item

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible
import app.model.BannerModel
import app.binding.CardImageBinding
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers.loadImage
import com.dalletec.domain.commons.extensions.localizedText
import com.dalletec.posture.R

class BannerItem(
    val model: BannerModel,
    val onClick: () -> Unit = BannerItemNoOp
) : Item<CardImageBinding> () {

    override fun getLayoutId() = R.layout.item_banner

    override fun bind(viewBinding: CardImageBinding, position: Int) {

        // Destructuring a pair just gives local names to both model strings.
        val (title, description) = model.title to model.description

        // Visibility and text share one condition, so a banner with only one of the two strings
        // hides the title view completely.
        viewBinding.titleView.isVisible = title != null && description != null
        if (title != null && description != null) {
            viewBinding.titleView.text = viewBinding.root.context.localizedText(title, description)
        }

        with(viewBinding.imageView) {
            loadImage(model.imageUrl)
        }

        viewBinding.divider.setOnClickListener(ViewClickListener(this))
    }

    override fun createBinding(view: View): CardImageBinding {
        // The root must be a CardView, or the cast throws before any child lookup.
        val card = view as CardView
        // Tracks the id of the first missing view for the error message
        var missingId = R.id.ivBackground
        val ivBackground = ViewBindings.findChildViewById<View>(view, R.id.ivBackground) as AppCompatImageView?
        if (ivBackground != null) {
            // Each successful lookup moves missingId on to the next required id, so the error
            // names exactly the first absent view.
            missingId = R.id.tvTitle
            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
            if (tvTitle != null) {
                missingId = R.id.vClickableArea
                val vClickableArea: View? = ViewBindings.findChildViewById(view, R.id.vClickableArea)
                if (vClickableArea != null) {
                    // The card is passed twice, filling two of the binding's parameters.
                    return CardImageBinding(card, card, ivBackground, tvTitle, vClickableArea)
                }
            }
        }
        // The numeric id is turned into its resource name so the message can be read.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
