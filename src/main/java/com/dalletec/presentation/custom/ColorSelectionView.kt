/*
 * A ConstraintLayout that holds a required ColorSelection, assigned after construction, plus
 * optional click and finish callbacks for the caller to set.
 */
package com.dalletec.presentation.custom

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalletec.domain.dynamic.ColorSelection

class ColorSelectionView(context: Context) :
    ConstraintLayout(context) {

    companion object { const val DEFAULT_VALUE = 0 }

    lateinit var colorSelection: ColorSelection
    var onClick: (() -> Unit)? = null
    var onFinish: (() -> Unit)? = null

}
