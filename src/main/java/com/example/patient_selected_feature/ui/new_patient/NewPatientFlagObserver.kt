/*
 * Observer that, whenever the observed value becomes true, clears one view-model flag back to
 * false if it is set: editPatient for kind 0, personalDataFilled for any other kind.
 */
package com.example.patient_selected_feature.ui.new_patient

import androidx.lifecycle.Observer

class NewPatientFlagObserver(
    val viewModel: NewPatientViewModel,
    val kind: Int,
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> if (viewModel.editPatient.value == true && value) {
                viewModel.editPatient.value = false
            }
            else -> if (viewModel.personalDataFilled.value == true && value) {
                viewModel.personalDataFilled.value = false
            }
        }
    }
}
