/*
 * Kotlin suspend-style contract delivering the patient list wrapped in a CallResult through the
 * given Continuation.
 */
package com.dalletec.business.usecase.patients;

import com.dalletec.domain.model.Patient;
import com.dalletec.networking.commons.CallResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PatientsFetcher {
    Object fetchPatients(Continuation<? super CallResult<? extends List<Patient>>> cont);
}
