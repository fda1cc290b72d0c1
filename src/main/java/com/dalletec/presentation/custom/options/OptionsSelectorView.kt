/*
 * Lays out up to four option buttons vertically and highlights the selected one. Assigning options
 * hides all four buttons, then reveals one per option in order with its label and click listener,
 * then selects the first option. Assigning optionSelected restyles the buttons to mark the match.
 * The extension functions expose both properties in setter form.
 */
package com.dalletec.presentation.custom.options

import com.pelrivik.dynamic_model.ui.result.MultiActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getStringRes
import app.measure.Dimensions

class OptionsSelectorView(
    context: Context,
    set: AttributeSet?
) : LinearLayoutCompat(context, set, 0) {

    /**
     * Fixed at four views found in the inflated layout; options are mapped onto it by position.
     */
    private val optionViews: List<AppCompatTextView>

    var optionSelected: Dimensions? = null
        set(value) {
            field = value
            // Matched by equality against the current options. A value that is not among them,
            // null included, is stored but leaves every background as it was.
            options.indexOfFirst { it == value }
                .takeIf { it != -1 }
                ?.let { selectIndex ->
                    optionViews.forEachIndexed { index, appCompatTextView ->
                        if (index != selectIndex) {
                            appCompatTextView.setBackgroundResource(R.drawable.rounded_background_dark_transparent_2)
                        }
                    }
                    value?.apply {
                        // The selected option's height is applied as a drawable resource id to the
                        // button at its index.
                        optionViews[selectIndex].setBackgroundResource(height)
                    }
                }
        }

    var onOptionChanged: ((Dimensions) -> Unit)? = null

    var options: List<Dimensions> = listOf()
        set(value) {
            field = value
            // Hiding all four first means buttons left over from a longer previous list stay
            // hidden.
            optionViews.forEach { it.isGone = true }

            value.forEachIndexed { index, option ->
                optionViews.forEachIndexed { other, view ->
                    if (other != index) {
                        view.setBackgroundResource(R.drawable.rounded_background_dark_transparent_2)
                    }
                }

                // Requires at most four options; a fifth index throws IndexOutOfBoundsException.
                val view = optionViews[index]
                view.isVisible = true

                // The option's width is used as a string resource id for the label.
                view.text = view.getStringRes(option.width)
                view.setOnClickListener(MultiActionClickListener(this, option))
            }

            // An empty list sets null, which selects nothing; otherwise the first option is
            // highlighted.
            optionSelected = value.firstOrNull()
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_option_selector, this)
        // Look up the four option buttons; the id of the first missing one is reported
        optionViews = run {
            var id = R.id.btOpt1
            val btOpt1 = ViewBindings.findChildViewById<View>(this, id) as AppCompatTextView?
            if (btOpt1 != null) {
                id = R.id.btOpt2
                val btOpt2 = ViewBindings.findChildViewById<View>(this, id) as AppCompatTextView?
                if (btOpt2 != null) {
                    id = R.id.btOpt3
                    val btOpt3 = ViewBindings.findChildViewById<View>(this, id) as AppCompatTextView?
                    if (btOpt3 != null) {
                        id = R.id.btOpt4
                        val btOpt4 = ViewBindings.findChildViewById<View>(this, id) as AppCompatTextView?
                        if (btOpt4 != null) {
                            return@run listOf(btOpt1, btOpt2, btOpt3, btOpt4)
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        orientation = VERTICAL
    }
}

/**
 * The options in the setter form that the editor's observers call.
 */
/** Selects the option, in the setter form that the option buttons' click calls. */
fun OptionsSelectorView.setOptionSelected(option: Dimensions) {
    optionSelected = option
}

fun OptionsSelectorView.setOptions(options: List<Dimensions>) {
    // Going through the property setter also resets the selection to the first option.
    this.options = options
}
