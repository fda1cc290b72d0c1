/*
 * Adapts a data binding inverse listener to TextWatcher, signalling during each text change and
 * ignoring the before and after callbacks.
 */
package com.dalletec.presentation.custom.views

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener

/**
 * Tells a two-way binding that the field's text changed, so the binding copies it back.
 */
class ContentChangedWatcher(private val listener: InverseBindingListener?) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Fires once per edit; a null listener makes the watcher do nothing.
        listener?.onChange()
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
