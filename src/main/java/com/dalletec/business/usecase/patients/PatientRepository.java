/*
 * Kotlin suspend-style patient store contract: get one Patient by id, get every patient as a list,
 * or delete by id, with delete's Boolean outcome delivered through the Continuation.
 */
package com.dalletec.business.usecase.patients;

import com.dalletec.domain.model.Patient;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface PatientRepository {
   public abstract Object getPatient(String id, Continuation<? super Patient> continuation);

   public abstract Object getAllPatients(Continuation<? super List<Patient>> continuation);

   public abstract Object deletePatient(String id, Continuation<? super Boolean> continuation);
}
