/*
 * Builds a FetchLocalActivePlanUseCase for Koin, taking its plansRepository argument from the
 * scope, looked up by the constructor parameter's declared type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchLocalActivePlanUseCaseDefinition : Function2<Scope, ParametersHolder, FetchLocalActivePlanUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FetchLocalActivePlanUseCase =
      FetchLocalActivePlanUseCase(plansRepository = p1.get())
}
