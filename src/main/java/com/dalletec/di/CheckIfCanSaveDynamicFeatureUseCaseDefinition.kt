/*
 * Builds a CheckIfCanSaveDynamicFeatureUseCase for Koin from three scope-resolved arguments,
 * fetchLocalActivePlanUseCase, fetchLocalDynamicModelUseCase and filesUseCase, each looked up by
 * its declared type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.dynamic.CheckIfCanSaveDynamicFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckIfCanSaveDynamicFeatureUseCaseDefinition : Function2<Scope, ParametersHolder,
    CheckIfCanSaveDynamicFeatureUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CheckIfCanSaveDynamicFeatureUseCase =
      CheckIfCanSaveDynamicFeatureUseCase(fetchLocalActivePlanUseCase = p1.get(), fetchLocalDynamicModelUseCase = p1.get(),
      filesUseCase = p1.get())
}
