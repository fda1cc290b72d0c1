/*
 * Kotlin suspend-style check that delivers, as a Boolean, whether the given id exists.
 */
package com.dalletec.business.usecase.patients;

import kotlin.coroutines.Continuation;

public abstract interface PatientExistenceChecker {
   public abstract Object checkExists(String id, Continuation<? super Boolean> continuation);
}
