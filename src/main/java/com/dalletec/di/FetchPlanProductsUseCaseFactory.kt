/*
 * Creates FetchPlanProductsUseCase with the BillingService taken from the Koin scope, its only
 * dependency.
 */
package com.dalletec.di

import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.usecase.plan.FetchPlanProductsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchPlanProductsUseCaseFactory : (Scope, ParametersHolder) -> FetchPlanProductsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchPlanProductsUseCase {
        // Each invocation builds a new instance.
        return FetchPlanProductsUseCase(
            scope.get<BillingService>()
        )
    }
}
