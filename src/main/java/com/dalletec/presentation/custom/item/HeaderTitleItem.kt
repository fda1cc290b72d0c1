/*
 * Shows a section header with a localized title and an optional action button. createBinding
 * collects the button, divider and title views into ActionCardBinding, and bind fills them. The
 * title comes from title and englishTitle through localizedText, and the button appears only when
 * both button strings are given.
 */
package com.dalletec.presentation.custom.item

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import adapter.Item
import androidx.viewbinding.ViewBinding
import com.dalletec.domain.commons.extensions.localizedText
import com.google.android.material.button.MaterialButton
import com.dalletec.posture.R
import app.binding.ActionCardBinding

class HeaderTitleItem(
    val title: String,
    val englishTitle: String,
    val buttonTitle: String?,
    val buttonEnglishTitle: String?,
    val onButtonClick: (() -> Unit)?,
) : Item<ViewBinding>() {

    fun onClick() { onButtonClick?.invoke() }

    /**
     * missingId holds the view being looked up, so the exception reports the first one missing
     * among btButton, lastPosturesTitleDivider and tvTitle. The root must be a ConstraintLayout.
     */
    override fun createBinding(view: View): ViewBinding {
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.btButton
        val button: MaterialButton? = ViewBindings.findChildViewById(view, R.id.btButton)
        if (button != null) {
            missingId = R.id.lastPosturesTitleDivider
            val divider: View? = ViewBindings.findChildViewById(view, R.id.lastPosturesTitleDivider)
            if (divider != null) {
                missingId = R.id.tvTitle
                val title: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                if (title != null) {
                    return ActionCardBinding(
                        view as ConstraintLayout,
                        button,
                        divider,
                        title,
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as ActionCardBinding
        val context = binding.root.context
        binding.text.text = context.localizedText(
            title,
            englishTitle,
        )

        // Both button strings are needed. If either is null, the button is hidden and no click
        // listener is set here.
        if (buttonTitle == null || buttonEnglishTitle == null) {
            binding.button.visibility = View.GONE
        } else {
            binding.button.visibility = View.VISIBLE
            binding.button.text = binding.root.context.localizedText(
                buttonTitle,
                buttonEnglishTitle,
            )
            // onButtonClick is read at click time, so when it is null the click does nothing.
            binding.button.setOnClickListener {
                onButtonClick?.invoke()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_header_title

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
