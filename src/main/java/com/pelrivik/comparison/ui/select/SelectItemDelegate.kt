/*
 * Renders one of two list rows, a gallery row that carries a click action or a field-input row
 * that carries a FieldItem. The private constructor pairs a viewType with an untyped payload, and
 * the two public constructors fix that pairing: the action gets VIEW_TYPE_GALLERY and the field
 * gets 1. getLayoutId, createBinding and bind all branch on the same viewType and cast item to
 * match, so a row works only if it is built through one of the public constructors. createBinding
 * checks the inflated layout for its required children, and bind then fills the binding it
 * returned.
 */
package com.pelrivik.comparison.ui.select

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import adapter.Item
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import eg.FieldInputBinding
import com.pelrivik.partnerships.domain.models.FieldModel as FieldItem
import app.posture.binding.PostureListItemBinding
import androidx.viewbinding.ViewBinding

/**
 * The runtime type of item is set only by the public constructor that was used, and every later
 * cast depends on that pairing.
 */
class  SelectItemDelegate private constructor(
    val viewType: Int,
    val item: Any
) : Item<ViewBinding>() {

    companion object {
        const val VIEW_TYPE_GALLERY = 0
    }

    constructor(onItemClicked: () -> Unit) : this(VIEW_TYPE_GALLERY, onItemClicked)

    // The gallery row's click runs the action it was made with.
    @Suppress("UNCHECKED_CAST")
    fun onClick() = (item as () -> Unit)()

    /**
     * Type 1 has no named constant, and any viewType other than VIEW_TYPE_GALLERY falls through to
     * the field-input branches.
     */
    constructor(item: FieldItem) : this(1, item)

    override fun getLayoutId(): Int {
        return when (viewType) {
            VIEW_TYPE_GALLERY -> R.layout.item_gallery
            else -> R.layout.item_field_input
        }
    }

    override fun createBinding(view: View): ViewBinding {
        return when (viewType) {
            VIEW_TYPE_GALLERY -> {
                // Tracks the id of the first required view that is missing
                var id = R.id.card
                // Views are looked up in the order card, container, ivIcon, tvTitle. For example,
                // if card and container are found but ivIcon is missing, id is still R.id.ivIcon
                // when control reaches the throw.
                val card: CardView? = ViewBindings.findChildViewById(view, R.id.card)
                if (card != null) {
                    id = R.id.container
                    val container: View? = ViewBindings.findChildViewById(view, R.id.container)
                    if (container != null) {
                        id = R.id.ivIcon
                        val ivIcon: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.ivIcon)
                        if (ivIcon != null) {
                            id = R.id.tvTitle
                            val tvTitle: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                            if (tvTitle != null) {
                                // The root view must be a ConstraintLayout, otherwise the cast
                                // throws ClassCastException before the binding is built.
                                return PostureListItemBinding(
                                    view as ConstraintLayout,
                                    card,
                                    container,
                                    ivIcon,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
                // getResourceName turns the failing id into its readable resource name for the
                // exception message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                // The field-input layout needs only the eeInput child.
                val ee: ExtendedEditTextView? = ViewBindings.findChildViewById(view, R.id.eeInput)
                if (ee == null) {
                    val resourceName = view.resources.getResourceName(R.id.eeInput)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                FieldInputBinding(view as ConstraintLayout, ee)
            }
        }
    }

    override fun bind(holder: ViewBinding, position: Int) {
        when (viewType) {
            VIEW_TYPE_GALLERY -> {
                (holder as PostureListItemBinding).let { binding ->
                    binding.divider.setOnClickListener(ViewClickListener(this))
                }
            }
            else -> {
                (holder as FieldInputBinding).let { binding ->
                    val field = item as FieldItem
                    // Label, mask and hint are copied on every bind, so a recycled view shows this
                    // row's field and not a previous one.
                    binding.eeInput.label = field.label
                    binding.eeInput.mask = field.mask
                    binding.eeInput.hint = field.hint
                }
            }
        }
    }
}
