/*
 * Callback contract that receives one selected Patient per call.
 */
package com.dalletec.presentation.commons;

import com.dalletec.domain.model.Patient;

public interface PatientSelectionListener {
  void onPatientSelected(Patient patient);
}
