/*
 * Shows an error picture and title from an inflated layout. The image and title setters push their
 * values into the layout's ImageView and TextView, so they work only after init has inflated it.
 * The ErrorStateView styleable attributes set both at construction.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalletec.posture.R

class ErrorStateView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var image: Drawable? = null
        set(value) {
            field = value
            findViewById<ImageView>(R.id.ivErrorStateImage).setImageDrawable(value)
        }

    var title: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tvErrorStateTitle).text = value
        }

    init {
        inflate(context, R.layout.view_error_state, this)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ErrorStateView, 0, 0)

        // index 0: image, index 1: title
        typedArray.getDrawable(0)?.let { drawable ->
            image = drawable
        }

        typedArray.getString(1)?.let { text ->
            title = text
        }

        // Returns the TypedArray to the system pool once both attributes are read.
        typedArray.recycle()
    }
}
