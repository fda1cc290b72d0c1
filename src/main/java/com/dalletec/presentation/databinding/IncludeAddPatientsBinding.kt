/*
 * Binds an included layout that already exists. bind takes its root view instead of inflating and
 * finds the button below it.
 */
package com.dalletec.presentation.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.dalletec.posture.R

/**
 * Views of include_add_patients: the button that opens the list of all patients.
 */
class IncludeAddPatientsBinding(
    private val rootView: View,
    val addPatientsButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws at once if the button's id is not under the given view.
         */
        @JvmStatic
        fun bind(view: View): IncludeAddPatientsBinding =
            IncludeAddPatientsBinding(view, view.requireViewById(R.id.addPatientsButton))
    }
}
