/*
 * Holds the info dialog's views. With no factory here, the caller passes each view already found
 * in the inflated layout.
 */
package com.dalletec.presentation.databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Views of dialog_info, looked up by InfoDialog.
 */
class DialogInfoBinding(
    private val rootView: ConstraintLayout,
    val cbDoNotShowAgain: CheckBox,
    val description: TextView,
    val divider: View,
    val image: ImageView,
    val negativeBtn: Button,
    val positiveBtn: Button,
    val title: TextView,
) : ViewBinding {

    /**
     * The root keeps its ConstraintLayout type, so callers need no cast to use it as one.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
