/*
 * Builds a RetrievePlanPlanUseCase for Koin from three positional arguments, each resolved from
 * the scope by the type of its constructor parameter.
 */
package com.dalletec.di

import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RetrievePlanPlanUseCaseDefinition : Function2<Scope, ParametersHolder, RetrievePlanPlanUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): RetrievePlanPlanUseCase =
      RetrievePlanPlanUseCase(p1.get(), p1.get(),
      p1.get())
}
