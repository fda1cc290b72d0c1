/*
 * Saves a given PurchasePlan through subscribeToPlan and reduces the outcome to a Boolean.
 */
package com.dalletec.business.usecase.plan

import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.plans.PurchasePlan

class SaveLocalPurchasePlanUseCase(private val plansRepository: SubscriptionRepository) :
    UseCaseV1<PurchasePlan, Boolean>() {

    override suspend fun run(params: PurchasePlan): Boolean {
        val result = plansRepository.subscribeToPlan(params)
        // Returns true only when getOrNull yields a value, so a failed save is reported as false
        // rather than as an error.
        return result.getOrNull() != null
    }
}
