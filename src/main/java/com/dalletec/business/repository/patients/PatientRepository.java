/*
 * Declares patient access on the shared Repository, with PatientEntity in both entity slots.
 * containsPatient and getPatients are suspend-style calls that resume through a Continuation with
 * a Boolean or a patient list.
 */
package com.dalletec.business.repository.patients;

import com.dalletec.business.repository.Repository;
import com.dalletec.domain.model.Patient;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.patient.model.PatientEntity;

public interface PatientRepository extends Repository<Patient, PatientEntity, PatientEntity> {
    Object containsPatient(String id, Continuation<? super Boolean> continuation);

    Object getPatients(Continuation<? super List<Patient>> continuation);
}
