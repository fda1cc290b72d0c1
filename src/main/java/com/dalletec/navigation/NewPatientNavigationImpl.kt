/*
 * Handles the new-patient flow. Moving forward starts NewPatientActivity through the caller's
 * result launcher, and cancelling opens the plans screen through navigateTo.
 */
package com.dalletec.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.plans.PlansActivity
import navigation.NewPatientNavigation

class NewPatientNavigationImpl : NewPatientNavigation, BaseNavigation() {

    override fun navigateForward(startForResult: ActivityResultLauncher<Intent>) {
        // No extras are passed, unlike ComparisonNavigationImpl.openEditPatient, which sends
        // "PATIENT_EXTRA". The result returns through startForResult.
        startForResult.launch(
            Intent(getActivity(), NewPatientActivity::class.java)
        )
    }

    override fun cancel() {
        // Cancelling leads to PlansActivity, not back to a previous screen.
        navigateTo(PlansActivity::class)
    }
}
