/*
 * Combines a label and a text input inflated from view_extended_edit_text into one field whose
 * properties write through to those two views. The init block applies the styled attributes
 * through the same setters, and the companion's static extensions give data binding a getter, a
 * setter that skips unchanged text and a text-change hook.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.databinding.InverseBindingListener
import com.dalletec.posture.R
import com.dalletec.presentation.StyleableAttrs
import com.dalletec.presentation.commons.MaskTextWatcher
import com.dalletec.presentation.commons.extensions.getStringRes
import fonts.FontLoader
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat

class ExtendedEditTextView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var errorMessage: String? = null
        set(value) {
            field = value
            contentInput.error = value
        }

    var label: String = ""
        set(value) {
            field = value
            labelText.text = value
            // Also replaces the hint with the common_enter string plus the lowercased label, e.g.
            // label "Name" gives that string followed by " name"; a later non-null hint assignment
            // overrides it.
            contentInput.hint = "${getStringRes(R.string.common_enter)} ${value.lowercase()}"
        }

    var content: String
        get() = contentInput.text.toString()
        set(value) {
            contentInput.setText(value)
        }

    var multiline: Boolean = false
        set(value) {
            field = value
            contentInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            contentInput.isSingleLine = false
            contentInput.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }

    var mask: String? = null
        set(value) {
            field = value
            value?.let {
                // Every non-null assignment adds a further watcher, and assigning null leaves
                // earlier ones attached.
                contentInput.addTextChangedListener(MaskTextWatcher(it, contentInput))
            }
        }

    var hint: String? = null
        set(value) {
            field = value
            value?.let {
                contentInput.hint = it
            }
        }

    init {
        inflate(context, R.layout.view_extended_edit_text, this)
        val attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.ExtendedEditTextView)
        attributes.getString(2)?.let { label = it } // Setting label text
        attributes.getString(1)?.let { content = it } // Setting input content text
        attributes.getString(3)?.let { mask = it } // Setting input mask
        attributes.getInt(0, InputType.TYPE_CLASS_TEXT).let { contentInput.inputType = it }
        contentInput.typeface = FontLoader.getFont(context, R.font.roboto_bold)
        // With this flag set, TYPE_NULL replaces the input type read above while the input stays
        // focusable.
        if (attributes.getBoolean(4, false)) {
            contentInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                inputType = InputType.TYPE_NULL
            }
        }
        attributes.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Forwarded because the FrameLayout's enabled state is not passed on to the child input by
        // itself.
        contentInput.isEnabled = enabled
    }

    companion object {
        @JvmStatic
        fun ExtendedEditTextView.getContentText(): String = contentInput.text.toString()

        // Only updates the input when the text actually differs
        @JvmStatic
        fun ExtendedEditTextView.setContentIfChanged(text: String?) {
            // Skipping equal text avoids a setText that would fire the text watchers again; null
            // becomes empty, though null against an already empty input still calls setText
            // because null differs from "".
            if (text != contentInput.text.toString()) {
                content = text.orEmpty()
            }
        }

        @JvmStatic
        fun ExtendedEditTextView.bindTextChanges(listener: InverseBindingListener?) {
            // Each call attaches another watcher, so repeated calls stack watchers.
            contentInput.addTextChangedListener(ContentChangedWatcher(listener))
        }
    }
}

/**
 * Looked up by id on each access, and throws if the inflated layout lacks that id.
 */
private val ExtendedEditTextView.contentInput: EditText
    get() = ViewCompat.requireViewById(this, R.id.contentInput)

private val ExtendedEditTextView.labelText: TextView
    get() = ViewCompat.requireViewById(this, R.id.labelText)
