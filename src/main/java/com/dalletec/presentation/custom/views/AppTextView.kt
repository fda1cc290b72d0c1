/*
 * An inflated label-and-value row whose label and text properties write straight into its two
 * TextViews. XML attributes set the label, the text and whether the row shows the arrow and border
 * of a selectable field.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalletec.posture.R
import com.dalletec.presentation.StyleableAttrs
import com.dalletec.presentation.commons.extensions.getStringRes
import java.util.Locale

class AppTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var label = ""
        set(label) {
            field = label
            findViewById<TextView>(R.id.tvAppTextViewLabel).text = label
        }

    var text = ""
        set(text) {
            field = text
            findViewById<TextView>(R.id.tvAppTextViewContent).text = text
        }

    init {
        inflate(context, R.layout.view_app_text_view, this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.appTextViewAttrs, 0, 0)
        // The label is read before the text so that an XML text replaces the placeholder initLabel
        // writes.
        typedArray.getString(2)?.let { initLabel(it) }
        typedArray.getString(0)?.let { initText(it) }
        setSelectable(typedArray.getBoolean(1, false))
        typedArray.recycle()
    }

    private fun initLabel(label: String) {
        this.label = label
        val commonEnter = getStringRes(R.string.common_enter)
        // Placeholder built from the label, e.g. label "Name" gives the common_enter string
        // followed by "name".
        text = "$commonEnter ${label.lowercase(Locale.getDefault())}"
    }

    private fun initText(text: String) {
        this.text = text
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the root layout so the whole inner row responds.
        findViewById<ConstraintLayout>(R.id.clAppTextViewRoot)
            .setOnClickListener(l)
    }

    fun setSelectable(selectable: Boolean) {
        val ivArrow = findViewById<ImageView>(R.id.ivAppTextViewArrow)
        ivArrow.isVisible = selectable
        if (selectable) {
            setBackgroundResource(R.drawable.rounded_border_1dp_color_primary)
        } else {
            // Removes any background, including one set in XML.
            background = null
        }
    }
}
