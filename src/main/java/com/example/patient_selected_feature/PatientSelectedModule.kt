/*
 * Registers a Koin module that builds the three screen view models, resolving every constructor
 * dependency from the container.
 */
package com.example.patient_selected_feature

import com.example.patient_selected_feature.ui.new_patient.NewPatientViewModel
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedViewModel
import com.example.patient_selected_feature.ui.select_client.SelectClientViewModel
import com.dalletec.domain.model.Patient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val patientSelectedModule = module {
    viewModel { PatientSelectedViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Only this view model takes a runtime argument, so callers must pass a possibly null Patient
    // through parametersOf.
    viewModel { (patient: Patient?) -> NewPatientViewModel(get(), get(), get(), get(), patient) }
    viewModel { SelectClientViewModel(get(), get()) }
}
