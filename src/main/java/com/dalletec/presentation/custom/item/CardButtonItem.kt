/*
 * Binds a CardModel into a material card. It sets a localized title, loads or clears the
 * background and icon images, and applies optional hex colors, each with a fallback. A
 * ViewClickListener built on this item goes on the card root. createBinding finds three required
 * children in order and throws, naming the first missing one.
 */
package com.dalletec.presentation.custom.item

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import android.graphics.Color
import adapter.Item
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import app.binding.MediaCardBinding
import app.model.CardModel
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers.loadImage
import com.dalletec.domain.commons.extensions.localizedText
import com.google.android.material.card.MaterialCardView
import com.dravonor.model3d.DensityUtils
import com.dalletec.login_feature.setTintColor
import com.dalletec.posture.R

class CardButtonItem(
    val model: CardModel,
    val onClick: (CardModel) -> Unit
) : Item<MediaCardBinding>() {
    /**
     * Read-only aliases that return the same model and onClick given to the constructor.
     */
    val item: CardModel get() = model
    val onItemClick: (CardModel) -> Unit get() = onClick

    override fun getLayoutId() = R.layout.item_card_button

    override fun bind(viewBinding: MediaCardBinding, position: Int) {

        with(viewBinding.root.context) {
            viewBinding.tvTitle.text =
                localizedText(model.title, model.description)
        }

        when (val url = model.backgroundUrl) {
            // A null URL clears both the background and the image drawable, so no earlier picture
            // stays on the view.
            null -> viewBinding.ivBackground.apply { background = null; setImageDrawable(null) }
            else -> viewBinding.ivBackground.loadImage(url)
        }

        // The icon follows the same rule: load the URL, or clear the drawable when it is null.
        when (val url = model.iconUrl) {
            null -> viewBinding.ivIcon.setImageDrawable(null)
            else -> viewBinding.ivIcon.loadImage(url)
        }

        // The tint is applied only when iconColor is present and parseColorHex returns non-null;
        // the result is narrowed with toInt for the tint call.
        model.iconColor?.let { DensityUtils.parseColorHex(it) }?.also {
            viewBinding.ivIcon.setTintColor(it.toInt())
        }

        // A missing or unparsable backgroundColor falls back to white.
        viewBinding.root.setCardBackgroundColor(
            model.backgroundColor?.let { DensityUtils.parseColorHex(it) }?.toInt() ?: Color.WHITE
        )

        // A missing or unparsable titleColor falls back to the theme's textTitle color resource.
        viewBinding.tvTitle.setTextColor(
            model.titleColor?.let { DensityUtils.parseColorHex(it) }?.toInt()
                ?: ContextCompat.getColor(viewBinding.root.context, R.color.textTitle)
        )

        // The click is attached to the whole card root.
        viewBinding.root.setOnClickListener(ViewClickListener(this))
    }

    override fun createBinding(view: View): MediaCardBinding {
        // Tracks the id of the first missing view for the error message
        var missingId = R.id.ivBackground
        val ivBackground = ViewBindings.findChildViewById<View>(view, R.id.ivBackground) as AppCompatImageView?
        if (ivBackground != null) {
            // missingId moves forward after each successful lookup, so the message names the first
            // absent view.
            missingId = R.id.ivIcon
            val ivIcon = ViewBindings.findChildViewById<View>(view, R.id.ivIcon) as AppCompatImageView?
            if (ivIcon != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as AppCompatTextView?
                if (tvTitle != null) {
                    return MediaCardBinding(view as MaterialCardView, ivBackground, ivIcon, tvTitle)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
