/*
 * Reads the current plan from SubscriptionRepository inside the result builder, with a nullable
 * PurchasePlan output, so callers must handle having no plan.
 */
package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.domain.model.plans.PurchasePlan

class FetchLocalPlanUseCase(
    private val plansRepository: SubscriptionRepository,
) : UseCase<Unit, PurchasePlan?>() {
    override suspend fun run(params: Unit) = result {
        plansRepository.getCurrentPlan()
    }
}
