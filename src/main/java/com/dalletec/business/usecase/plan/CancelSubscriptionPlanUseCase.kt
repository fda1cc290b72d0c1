package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import networking.SubscriptionNetworking

class CancelSubscriptionPlanUseCase(
    private val subscriptionNetworking: SubscriptionNetworking,
) : UseCase<CancelSubscriptionPlanUseCase.Param, Unit>() {
    /**
     * Asks the backend to cancel the purchase named by SKU and token. No local plan is changed
     * here.
     */
    override suspend fun run(params: Param) = result {
        subscriptionNetworking.cancelSubscriptionPlan(params.skuId, params.purchaseToken)
    }

    data class Param(val skuId: String, val purchaseToken: String)
}
