/*
 * Builds UpdateLocalBillingPurchaseUseCase from SubscriptionRepository,
 * SaveLocalBillingPurchaseUseCase and RetrievePlanPlanUseCase, all resolved from the Koin scope.
 */
package com.dalletec.di

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalBillingPurchaseUseCase
import com.dalletec.business.usecase.plan.UpdateLocalBillingPurchaseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateLocalBillingPurchaseUseCaseFactory : (Scope, ParametersHolder) -> UpdateLocalBillingPurchaseUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateLocalBillingPurchaseUseCase {
        // SubscriptionRepository is also a dependency of SaveLocalBillingPurchaseUseCase as
        // SaveLocalBillingPurchaseUseCaseFactory builds it. Keep the constructor's positional
        // argument order.
        return UpdateLocalBillingPurchaseUseCase(
            scope.get<SubscriptionRepository>(),
            scope.get<SaveLocalBillingPurchaseUseCase>(),
            scope.get<RetrievePlanPlanUseCase>()
        )
    }
}
