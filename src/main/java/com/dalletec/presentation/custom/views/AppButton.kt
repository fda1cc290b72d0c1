/*
 * Wraps an inflated MaterialButton and ProgressBar into one button whose text, colour and size
 * come from XML attributes or property setters. Turning progress on saves and blanks the text,
 * shows the spinner and stops clicks; turning it off puts the saved text back. The Color and Size
 * enums are picked by the integer stored in XML. A posted task registers the view with a hosting
 * lifecycle so that onPause clears pendingHandler.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bindings.AppButtonBinding
import com.google.android.material.button.MaterialButton
import com.dravonor.model3d.DensityUtils
import com.dalletec.posture.R
import com.dalletec.presentation.StyleableAttrs

class AppButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0),
    DefaultLifecycleObserver {
    internal val binding: AppButtonBinding

    /**
     * Must stay the first initializer: binding is assigned here, and every setter below writes
     * through it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_app_button, this)
        val button = ViewBindings.findChildViewById<View>(this, R.id.mbButton) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.mbButton)
            )
        val progressBar = ViewBindings.findChildViewById<View>(this, R.id.pbProgress) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.pbProgress)
            )
        binding = AppButtonBinding(this, button, progressBar)
    }

    /**
     * Text shown when not loading, uppercased by the text setter and put back by the progress
     * setter.
     */
    internal var savedText = ""
    internal var initialText = ""
    var size: Size = Size.NORMAL
        set(value) {
            binding.mbButton.textSize = value.textSize.toFloat()
            field = value
            // The heights of the size are applied once the button is laid out.
            post(AppButtonRunnable(this, 0))
        }
    var color: Color = Color.COLOR_PRIMARY
        set(value) {
            field = value
            applyColors()
        }
    var pendingHandler: Handler? = null

    var progress = false
        set(value) {
            // Without this check a second true would save the already blanked text and lose the
            // label.
            if (value == field) return
            field = value
            binding.pbProgress.isVisible = field
            binding.mbButton.isClickable = !field

            binding.mbButton.text = if (field) {
                savedText = binding.mbButton.text.toString()
                ""
            } else {
                savedText
            }
        }
    var text = ""
        set(value) {
            // The field keeps the caller's casing while the button shows the uppercased copy.
            field = value
            savedText = value.uppercase()
            binding.mbButton.text = savedText
        }

    /**
     * Runs after the property initializers above, so the values the setters write here are not
     * reset to their defaults afterwards.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.appButtonAttrs, 0, 0)
        typedArray.getText(0)?.let {
            this.text = it.toString()
        }
        val colorPos = typedArray.getInt(2, this.color.pos)
        // Throws NoSuchElementException when the XML value matches no Color pos; the default is
        // the current colour's pos, 2.
        this.color = Color.values().first { it.pos == colorPos }
        val sizePos = typedArray.getInt(3, Size.NORMAL.pos)
        this.size = Size.values().first { it.pos == sizePos }
        typedArray.recycle()
        applyColors()
        // Only a context that is itself a LifecycleOwner gets the observer; otherwise onPause is
        // never delivered.
        post {
            // Observe the hosting lifecycle once attached
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        }
    }

    private fun applyColors() {
        val backgroundColor = ContextCompat.getColorStateList(context, color.colorRes)
        binding.mbButton.backgroundTintList = backgroundColor
        val textColor = ContextCompat.getColor(context, color.textColorRes)
        binding.mbButton.setTextColor(textColor)
    }

    // Shows the progress in place of the text while loading.
    fun setIsPprLoading(loading: Boolean) {
        progress = loading
    }

    override fun onPause(owner: LifecycleOwner) {
        pendingHandler = null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.mbButton.isEnabled = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Wraps the listener so it receives this AppButton instead of the inner button; a null
        // listener still installs a wrapper that does nothing.
        binding.mbButton.setOnClickListener {
            listener?.onClick(this)
        }
    }

    companion object {
        /** Re-enables the button and restores its text and colours. */
        fun restoreButton(button: AppButton) {
            button.isEnabled = true
            // Writes savedText straight to the inner button, leaving the progress flag and spinner
            // visibility unchanged.
            button.binding.mbButton.text = button.savedText
            button.applyColors()
            button.pendingHandler = null
        }
    }

    /**
     * pos is the integer matched against the XML attribute; colorRes is applied as a background
     * tint list and textColorRes as the text colour.
     */
    enum class Color(val pos: Int, val colorRes: Int, val textColorRes: Int) {
        RED(0, R.color.app_button_red_selector, R.color.text_selector_white),
        GREEN(1, R.color.app_button_green_selector, R.color.text_selector_white),
        COLOR_PRIMARY(
            2,
            R.color.app_button_color_primary_selector,
            R.color.md_white_1000
        ),
        WHITE(3, R.color.app_button_color_white_selector, R.color.colorPrimary);

        companion object
    }

    /**
     * Heights are pixel values converted once from dp when the enum is first used; textSize goes
     * to setTextSize, which reads it as sp.
     */
    enum class Size(
        val pos: Int,
        val height: Int,
        val textSize: Int,
        val progressHeight: Int
    ) {
        SMALL(0, DensityUtils.dpToPxInt(45), 14, DensityUtils.dpToPxInt(25)),
        NORMAL(1, DensityUtils.dpToPxInt(50), 16, DensityUtils.dpToPxInt(35)),
        BIG(2, DensityUtils.dpToPxInt(55), 18, DensityUtils.dpToPxInt(45));

        companion object
    }
}
