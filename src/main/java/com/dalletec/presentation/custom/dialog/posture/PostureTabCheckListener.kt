/*
 * Copies a tab button's checked state into the matching view model toggle: id 0 is for deprecated
 * postures and any other id is for all postures.
 */
package com.dalletec.presentation.custom.dialog.posture

import android.widget.CompoundButton

class PostureTabCheckListener(private val dialog: PostureModelsDialog, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (id) {
            0 -> {
                // Writing only on a change matters because LiveData notifies observers even for an
                // equal value, and the dialog then sets isChecked back.
                if (dialog.viewModel.deprecatedPosturesToggle.value != isChecked)
                    dialog.viewModel.deprecatedPosturesToggle.value = isChecked
            }
            else -> {
                if (dialog.viewModel.allPosturesToggle.value != isChecked)
                    dialog.viewModel.allPosturesToggle.value = isChecked
            }
        }
    }
}
