/*
 * Builds an AcknowledgeSubscriptionPlanUseCase as a Koin definition function, taking its
 * subscriptionNetworking argument from the scope by the parameter's declared type.
 */
package com.dalletec.di

import com.dalletec.business.usecase.plan.AcknowledgeSubscriptionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcknowledgeSubscriptionPlanUseCaseDefinition : Function2<Scope, ParametersHolder,
    AcknowledgeSubscriptionPlanUseCase> {
  override fun invoke(p1: Scope, p2: ParametersHolder): AcknowledgeSubscriptionPlanUseCase =
      AcknowledgeSubscriptionPlanUseCase(subscriptionNetworking = p1.get())
}
