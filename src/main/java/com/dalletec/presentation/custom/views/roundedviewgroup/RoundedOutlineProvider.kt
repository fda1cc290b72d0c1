/*
 * Gives a view a rounded-rectangle outline of a fixed radius, spanning its measured width and
 * height from the top-left corner.
 */
package com.dalletec.presentation.custom.views.roundedviewgroup

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            Rect(0, 0, view.measuredWidth, view.measuredHeight), radius
        )
    }
}
