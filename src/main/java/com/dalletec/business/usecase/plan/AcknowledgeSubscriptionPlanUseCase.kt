package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import networking.SubscriptionNetworking

class AcknowledgeSubscriptionPlanUseCase(
    private val subscriptionNetworking: SubscriptionNetworking,
) : UseCase<AcknowledgeSubscriptionPlanUseCase.Param, Unit>() {
    /**
     * Asks the backend to acknowledge the purchase named by SKU and token. No local plan is
     * changed here.
     */
    override suspend fun run(params: Param) = result {
        subscriptionNetworking.acknowledgeSubscriptionPlan(params.skuId, params.purchaseToken)
    }

    data class Param(val skuId: String, val purchaseToken: String)
}
