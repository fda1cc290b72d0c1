/*
 * Kotlin suspend-style contract supplying a list of PatientFileModelData through the Continuation;
 * it takes no filtering arguments.
 */
package com.dalletec.business.usecase.posture;

import com.dalletec.domain.model.PatientFileModelData;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface PatientFilesProvider {
   public abstract Object getPatientFiles(Continuation<? super List<PatientFileModelData>> continuation);
}
