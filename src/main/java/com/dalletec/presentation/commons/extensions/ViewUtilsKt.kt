/*
 * Provides view helpers for animation, resource lookup, tinting, a minimum SeekBar value and
 * geometry. The geometry properties turn a view's size and translation into SizeF and PointF.
 * createTransitionInfo packs these, with a scale, into a ViewPort, taking scale and translation
 * from the parent when the parent is a View.
 */
package com.dalletec.presentation.commons.extensions

import android.content.res.ColorStateList
import android.graphics.PointF
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dalletec.domain.model.SizeF
import app.model.Scale
import app.model.ViewPort

fun View.animateScaleY(scale: Float) {
    // Animates over 500 ms from the current scaleY to the given value.
    animate().scaleY(scale).setDuration(500).start()
}

fun View.getThemeColor(@ColorRes attr: Int): Int {
    return ContextCompat.getColor(context, attr)
}

fun View.getStringRes(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun RadioButton.tintRadioButton(@ColorRes attr: Int) {
    this.buttonTintList = ColorStateList.valueOf(
        ContextCompat.getColor(context, attr)
    )
}

fun SeekBar.setMinProgress(
    minProgress: Int,
    onProgressChange: (Int) -> Unit
) {
    // Replaces any OnSeekBarChangeListener set earlier on this bar.
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            // With minimum 10, a drag to 3 resets the bar to 10, and the callback gets 10 from
            // getProgress.
            if (progress <= minProgress) seekBar.setProgress(minProgress)
            onProgressChange(seekBar.getProgress())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    })
}

val View.sizeF:SizeF get() = SizeF(width.toFloat(), height.toFloat())

val View.translationPoint:PointF get() = PointF(translationX, translationY)

/**
 * Java callers see this method as translationPointOf, which keeps it apart from the property's
 * getter.
 */
@JvmName("translationPointOf")
fun View.getTranslationPoint(): PointF = translationPoint

fun View.createTransitionInfo(
    size:SizeF = sizeF,
): ViewPort{
    val parentView = parent as? View
    return ViewPort(
        containerSizeF = size,
        scale = parentView?.let {
            Scale(parentView.scaleX, parentView.scaleY)
        }?:Scale(scaleX, scaleY),
        translation = parentView?.translationPoint
            ?: translationPoint
    )
}
