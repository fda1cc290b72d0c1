/*
 * Produces SaveLocalPurchasePlanUseCase with only the SubscriptionRepository from the Koin scope.
 * The billing-purchase saver, by contrast, also takes the user service.
 */
package com.dalletec.di

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.plan.SaveLocalPurchasePlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLocalPurchasePlanUseCaseFactory : (Scope, ParametersHolder) -> SaveLocalPurchasePlanUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLocalPurchasePlanUseCase {
        // A new instance is returned per call.
        return SaveLocalPurchasePlanUseCase(
            scope.get<SubscriptionRepository>()
        )
    }
}
