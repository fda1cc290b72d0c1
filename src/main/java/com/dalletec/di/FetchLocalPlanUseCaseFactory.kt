/*
 * Builds a FetchLocalPlanUseCase for Koin, giving it the SubscriptionRepository resolved from the
 * calling scope.
 */
package com.dalletec.di

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchLocalPlanUseCaseFactory : (Scope, ParametersHolder) -> FetchLocalPlanUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchLocalPlanUseCase {
        // If SubscriptionRepository cannot be resolved, Koin's exception propagates out of invoke.
        return FetchLocalPlanUseCase(
            scope.get<SubscriptionRepository>()
        )
    }
}
