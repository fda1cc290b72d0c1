package com.dalletec.presentation.commons.extensions

import android.view.View
import androidx.annotation.StyleRes
import it.sephiroth.android.library.xtooltip.Tooltip

/**
 * Shows a tooltip anchored to the view for durationMillis, then it hides by itself. The returned
 * tooltip lets the caller check or dismiss it earlier.
 */
fun showTooltip(
    anchor: View,
    text: CharSequence,
    durationMillis: Long,
    @StyleRes styleId: Int,
    gravity: Tooltip.Gravity
): Tooltip = Tooltip.Builder(anchor.context)
    .anchor(anchor, 0, 0, false)
    .text(text)
    .styleId(styleId)
    .showDuration(durationMillis)
    .create()
    .also { it.show(anchor, gravity, true) }
