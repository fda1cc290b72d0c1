/*
 * Produces a FetchSubscriptionPlanUseCase backed by the SubscriptionRepository in the calling Koin
 * scope. That is the same dependency FetchLocalPlanUseCaseFactory and the purchase factories
 * resolve.
 */
package com.dalletec.di

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.FetchSubscriptionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchSubscriptionPlanUseCaseFactory : (Scope, ParametersHolder) -> FetchSubscriptionPlanUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchSubscriptionPlanUseCase {
        return FetchSubscriptionPlanUseCase(
            scope.get<SubscriptionRepository>()
        )
    }
}
