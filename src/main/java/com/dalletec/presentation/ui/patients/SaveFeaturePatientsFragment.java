/*
 * Patients screen variant in which opening a patient hands it to an OnPatientSavedListener instead
 * of calling the superclass openPatient. The listener is a public field that callers set, and
 * while it is null, opening a patient does nothing.
 */
package com.dalletec.presentation.ui.patients;

import com.dalletec.domain.model.Patient;

import java.util.LinkedHashMap;

public final class SaveFeaturePatientsFragment extends PatientsFragment {

    public OnPatientSavedListener listener;

    public SaveFeaturePatientsFragment() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public void openPatient(Patient patient) {
        OnPatientSavedListener listener = this.listener;
        if (listener != null) {
            listener.onPatientSaved(patient);
        }
    }

    public interface OnPatientSavedListener {
        void onPatientSaved(Patient patient);
    }
}
