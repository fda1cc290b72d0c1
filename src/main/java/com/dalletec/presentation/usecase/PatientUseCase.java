/*
 * Patient operations in Kotlin suspend form as seen from Java. Each method takes a Continuation
 * and returns Object, which is either the result or the coroutine suspension marker. The methods
 * build item models, merge local and Firebase patient lists, and load summaries.
 */
package com.dalletec.presentation.usecase;

import com.dalletec.domain.model.Patient;
import com.dalletec.presentation.ui.patients.PatientItemModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PatientUseCase {

    Object loadPatientItems(List<Patient> patients, Continuation<? super List<PatientItemModel>> cont);

    Object mergePatients(List<Patient> localPatients, List<Patient> firebasePatients, Continuation<? super List<? extends Object>> cont);

    Object loadPatientSummaries(List<Patient> patients, Continuation<? super List<? extends Object>> cont);

}
