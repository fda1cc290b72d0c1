package com.dalletec.business.usecase.verify_subscription

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.plans.PlanType

class FetchLocalActivePlanUseCase(private val plansRepository: SubscriptionRepository): UseCaseV1<UseCaseV1.NoParams, PlanType>() {

    override suspend fun run(params: UseCaseV1.NoParams): PlanType = fetchLocalActivePlan()

    suspend fun fetchLocalActivePlan() : PlanType {
        val currentPlan = plansRepository.getCurrentPlan().getOrNull()
        // A missing, failed or inactive plan passes null, so fromId chooses the fallback plan
        // type.
        val isActiveSku = if (currentPlan?.isActive == true) currentPlan.sku else null
        return PlanType.fromId(isActiveSku)
    }

}
