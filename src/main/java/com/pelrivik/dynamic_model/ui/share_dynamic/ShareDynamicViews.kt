/*
 * Setter-style wrappers that the share dialog calls on its zoomable view and its logo binding.
 * Each one assigns or reads a single property directly.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import android.view.View
import app.ui.binding.LogoViewBinding
import com.dalletec.presentation.custom.views.ZoomableView

// The share dialog's view setters, in the form it calls them.
fun ZoomableView.setScaleFactor(factor: Float) {
    scaleFactor = factor
}

/**
 * Passing null clears the listener.
 */
fun ZoomableView.setListener(zoomListener: ZoomableView.ZoomListener?) {
    listener = zoomListener
}

// The logo of an included logo layout (a ConstraintLayout holding the logo image).
val LogoViewBinding.logo: View get() = childView as View
