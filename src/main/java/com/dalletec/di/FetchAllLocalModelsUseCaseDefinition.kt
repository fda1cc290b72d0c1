/*
 * Builds a FetchAllLocalModelsUseCase for Koin, resolving fetchLocalPostureModelUseCase and
 * fetchLocalDynamicModelUseCase from the scope, so both types need definitions visible to it.
 */
package com.dalletec.di

import com.dalletec.business.usecase.posture.FetchAllLocalModelsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchAllLocalModelsUseCaseDefinition : Function2<Scope, ParametersHolder,
    FetchAllLocalModelsUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchAllLocalModelsUseCase =
      FetchAllLocalModelsUseCase(fetchLocalPostureModelUseCase = p1.get(), fetchLocalDynamicModelUseCase = p1.get())
}
