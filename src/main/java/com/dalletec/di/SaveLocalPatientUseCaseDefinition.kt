/*
 * Builds a SaveLocalPatientUseCase for Koin, resolving patientRepository and
 * generateUniqueIdUseCase from the scope by their declared parameter types on each invocation.
 */
package com.dalletec.di

import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocalPatientUseCaseDefinition : Function2<Scope, ParametersHolder,
    SaveLocalPatientUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): SaveLocalPatientUseCase =
      SaveLocalPatientUseCase(patientRepository = p1.get(), generateUniqueIdUseCase = p1.get())
}
