/*
 * Builds a CancelSubscriptionPlanUseCase for Koin, pulling its subscriptionNetworking argument
 * from the given scope by type each time the definition runs.
 */
package com.dalletec.di

import com.dalletec.business.usecase.plan.CancelSubscriptionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelSubscriptionPlanUseCaseDefinition : Function2<Scope, ParametersHolder, CancelSubscriptionPlanUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): CancelSubscriptionPlanUseCase =
      CancelSubscriptionPlanUseCase(subscriptionNetworking = p1.get())
}
