/*
 * Opens patient screens and the client-picking bottom sheet, and links a selection listener to
 * that sheet. Detail screens receive the patient id under "PATIENT_ID_EXTRA" through navigateTo.
 * The sheet that show creates gets no listener there. Within this class, patientPicker is set only
 * by setClientSelectionListener.
 */
package com.dalletec.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedActivity
import com.example.patient_selected_feature.ui.select_client.SelectClientBottomSheet
import com.dravonor.model3d.showSheet
import com.dalletec.presentation.commons.PatientSelectionListener
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.plans.PlansActivity
import navigation.PatientNavigation

class PatientNavigationImpl: PatientNavigation, BaseNavigation() {

    override fun openPatientDetail(patientId: String) {
        navigateTo(PatientSelectedActivity::class, bundleOf("PATIENT_ID_EXTRA" to patientId))
    }

    override fun setClientSelectionListener(fragment: Fragment?, listener: PatientSelectionListener?) {
        // Any other fragment type, or null, is ignored, and the listener is then not attached
        // anywhere.
        if (fragment is SelectClientBottomSheet) {
            fragment.patientPicker = listener
        }
    }

    override fun showNewPatientInfo() {
        navigateTo(PlansActivity::class)
    }

    override fun openNewPatient() {
        navigateTo(NewPatientActivity::class)
    }

    override fun show(manager: FragmentManager?) {
        showSheet(SelectClientBottomSheet(), manager)
    }
}
