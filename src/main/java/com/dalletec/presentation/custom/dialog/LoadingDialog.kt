/*
 * Adds a text line under ProgressDialog's spinner. The text is kept in a field, so a message given
 * before the view exists still shows once the view is created.
 */
package com.dalletec.presentation.custom.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The spinner that a view model's text state shows (bindActivityEvents), with the text it was
 * last given; its dismiss event closes it.
 */
class LoadingDialog : ProgressDialog() {

    private var message: TextView? = null
    private var text = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (super.onCreateView(inflater, container, savedInstanceState) as FrameLayout).apply {
            message = TextView(context).also {
                // Shows whatever an earlier updateMessage call stored.
                it.text = text
                addView(it, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                ))
            }
        }

    fun updateMessage(text: String) {
        this.text = text
        // Before onCreateView has run, message is null, so only the field changes and onCreateView
        // shows it later.
        message?.text = text
    }
}
