/*
 * Builds a SavePurchasePlanUseCase for Koin from two positional arguments, each resolved from the
 * scope by its constructor parameter's type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.plan.SavePurchasePlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavePurchasePlanUseCaseDefinition : Function2<Scope, ParametersHolder, SavePurchasePlanUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): SavePurchasePlanUseCase =
      SavePurchasePlanUseCase(p1.get(), p1.get())
}
