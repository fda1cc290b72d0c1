/*
 * Shows or hides a full-screen loading overlay on an activity. The overlay is found again by its
 * view tag rather than through a stored reference, so no state lives outside the view tree. Java
 * callers see these functions on ActivityLoadingExtensions.
 */
@file:JvmName("ActivityLoadingExtensions")

package com.dalletec.presentation.commons.extensions

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

private const val LOADING_OVERLAY_TAG = "activity_loading_overlay"

/**
 * true puts a progress indicator over the whole content of the activity, false removes it. While
 * it shows, the overlay takes the touches, so the screen below can't be used. Repeated calls with
 * the same value change nothing.
 */
fun Activity.setLoading(show: Boolean) {
    // If the activity has no content container, the call returns with nothing changed.
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // The tag search finds an overlay that an earlier call added, which keeps repeated true calls
    // from stacking spinners.
    val overlay = content.findViewWithTag<View>(LOADING_OVERLAY_TAG)
    if (show && overlay == null) {
        val frame = FrameLayout(this).apply {
            tag = LOADING_OVERLAY_TAG
            // A clickable frame consumes every touch, so nothing reaches the views below it.
            isClickable = true
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER,
                ),
            )
        }
        content.addView(
            frame,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    } else if (!show && overlay != null) {
        content.removeView(overlay)
    }
}
