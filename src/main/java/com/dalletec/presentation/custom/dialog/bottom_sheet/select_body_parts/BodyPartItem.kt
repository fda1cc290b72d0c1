/*
 * Wraps one body-part label as a list item that inflates a selectable card layout, shows the label
 * and passes that same label to its callback when the card is tapped.
 */
package com.dalletec.presentation.custom.dialog.bottom_sheet.select_body_parts

import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.dalletec.posture.R
import app.binding.CardTextBinding

class BodyPartItem(
    private val text: String,
    private val onClick: (String) -> Unit,
) : Item<CardTextBinding>() {
    val item: String get() = text
    val onItemClick: (String) -> Unit get() = onClick
    override fun getLayoutId(): Int =
        R.layout.item_selectable_body_part

    override fun bind(viewBinding: CardTextBinding, position: Int) = with(viewBinding) {
        label.text = text
        // The listener sits on secondCard, which createBinding sets to the root card itself, so a
        // tap anywhere on the card reports the label.
        secondCard.setOnClickListener {
            onClick(text)
        }
    }

    /**
     * Builds the binding without generated code: a root that is not a CardView throws
     * ClassCastException, and a missing label view throws with the resource name of the missing
     * ID.
     */
    override fun createBinding(view: View): CardTextBinding {
        val card = view as CardView
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.tvBodyPart)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvBodyPart)
            )
        return CardTextBinding(card, card, label)
    }
}
