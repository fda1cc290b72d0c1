/*
 * A LiveData observer that passes every emitted value to the view without filtering, so equal
 * values that repeat still reach setOffset.
 */
package com.dalletec.presentation.ui.goniometer

import androidx.lifecycle.Observer
import com.dalletec.presentation.custom.views.GoniometerView

/**
 * The angle the view model holds is the offset the goniometer subtracts from its readings.
 */
internal class GoniometerAngleObserver(private val goniometerView: GoniometerView) : Observer<Float> {
    override fun onChanged(value: Float) {
        goniometerView.setOffset(value)
    }
}
