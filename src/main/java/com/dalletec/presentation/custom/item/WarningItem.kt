/*
 * Renders a dismissible warning card from a WarningSectionModel. createBinding gathers the button,
 * card, close icon and two text views into CardOptionBinding. bind fills the localized title and
 * description, applies optional text and background colors, and wires two WarningClickListener
 * instances. The close icon reports with index 0, which calls onClose, and the button with index
 * 1, which calls onUnderstood.
 */
package com.dalletec.presentation.custom.item

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.Item
import androidx.viewbinding.ViewBinding
import com.dalletec.domain.commons.extensions.localizedText
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.dravonor.model3d.DensityUtils
import com.dalletec.login_feature.visibleOrGone
import com.dalletec.posture.R
import app.binding.CardOptionBinding
import app.model.WarningSectionModel

class WarningItem(
    val warning: WarningSectionModel,
    val onUnderstood: (WarningSectionModel) -> Unit,
    val onClose: (WarningSectionModel) -> Unit,
) : Item<ViewBinding>() {

    /**
     * Each lookup first records its id in missingId, so the exception names the first absent view.
     * The root must be a ConstraintLayout and is passed twice, once as root and once as view.
     */
    override fun createBinding(view: View): ViewBinding {
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.btUnderstood
        val button: MaterialButton? = ViewBindings.findChildViewById(view, R.id.btUnderstood)
        if (button != null) {
            missingId = R.id.cvWarning
            val card: MaterialCardView? = ViewBindings.findChildViewById(view, R.id.cvWarning)
            if (card != null) {
                missingId = R.id.ivClose
                val icon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivClose)
                if (icon != null) {
                    missingId = R.id.tvDescription
                    val description: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvDescription)
                    if (description != null) {
                        missingId = R.id.tvTitle
                        val title: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                        if (title != null) {
                            return CardOptionBinding(
                                view as ConstraintLayout,
                                button,
                                card,
                                icon,
                                description,
                                title,
                                view,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as CardOptionBinding
        binding.root.visibleOrGone(true)
        binding.title.text = binding.view.context.localizedText(
            warning.title,
            warning.englishTitle,
        )
        // When textColorHex is set, it is applied to both the subtitle and the title.
        warning.textColorHex?.let { color ->
            DensityUtils.setTextColorHex(binding.subtitle, color)
        }

        binding.subtitle.text = binding.view.context.localizedText(
            warning.description,
            warning.englishDescription,
        )
        warning.textColorHex?.let { color ->
            DensityUtils.setTextColorHex(binding.title, color)
        }

        // Only a hex that parseColorHex can read changes the card color. A null or unreadable
        // value leaves the current background as it is.
        val backgroundColor = warning.backgroundColorHex?.let { DensityUtils.parseColorHex(it) }?.toInt()
        if (backgroundColor != null) {
            binding.card.setCardBackgroundColor(backgroundColor)
        }

        // Index 0 routes the close icon's click to onClose.
        binding.icon.setOnClickListener(WarningClickListener(this, 0))

        // The button shows only when button is non-null. Null strings become empty ones, so
        // localizedText always gets two non-null values.
        binding.button.visibleOrGone(warning.button != null)
        val secondStr = warning.button ?: ""
        val firstStr = warning.englishButton ?: ""
        binding.button.text = binding.view.context.localizedText(
            secondStr,
            firstStr,
        )
        // Index 1 makes WarningClickListener call onUnderstood with this warning.
        binding.button.setOnClickListener(WarningClickListener(this, 1))
    }

    override fun getLayoutId(): Int = R.layout.item_warning
}
