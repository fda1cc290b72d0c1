/*
 * Exposes properties of CustomToolbar, PaidVersionSimpleTagView and DynamicSeekBarView through
 * setter functions that bindings and other callers can name. Each one only assigns the property,
 * so any further effect comes from that view's own setter.
 */
package com.dalletec.presentation.custom.views

import android.view.View

// The toolbar's back button listener, set in the form its callers use.
fun CustomToolbar.setOnBackButtonClick(listener: View.OnClickListener?) {
    onBackButtonClick = listener
}

// The toolbar's right button listener, set in the form its callers use.
fun CustomToolbar.setOnRightButtonClick(listener: View.OnClickListener?) {
    onRightButtonClick = listener
}

// The toolbar's left button and right text, set in the form the bindings use.
fun CustomToolbar.setLeftButtonStyle(style: CustomToolbar.LeftButtonStyle?) {
    // A null style is passed straight to the property; what the toolbar then shows is up to
    // CustomToolbar.
    leftButtonStyle = style
}

fun CustomToolbar.setRightButtonText(text: String?) {
    rightButtonText = text
}

// The listener that a click on the tag runs once an experience use is spent.
fun PaidVersionSimpleTagView.setOnExperienceClick(listener: View.OnClickListener?) {
    onExperienceClick = listener
}

// Moves the timeline's thumb without reporting a change.
fun DynamicSeekBarView.setProgress(value: Int) {
    progress = value
}
