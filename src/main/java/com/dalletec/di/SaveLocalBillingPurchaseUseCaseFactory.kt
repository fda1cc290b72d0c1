/*
 * Builds SaveLocalBillingPurchaseUseCase from the user service and the SubscriptionRepository in
 * the Koin scope.
 */
package com.dalletec.di

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.SaveLocalBillingPurchaseUseCase
import com.dalletec.business.service.user.UserService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocalBillingPurchaseUseCaseFactory : (Scope, ParametersHolder) -> SaveLocalBillingPurchaseUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLocalBillingPurchaseUseCase {
        // UpdateLocalBillingPurchaseUseCaseFactory requests this type from the scope, so it must
        // be resolvable wherever that factory runs.
        return SaveLocalBillingPurchaseUseCase(
            scope.get<UserService>(),
            scope.get<SubscriptionRepository>()
        )
    }
}
