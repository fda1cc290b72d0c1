/*
 * Cancels a subscription: run passes the result scope, SubscriptionNetworking and a CancelParam to
 * cancelSubscriptionPlanRun, keyed by skuId where the acknowledge use case uses productId.
 */
package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import networking.SubscriptionNetworking

class CancelSubscriptionPlanUseCase(
    private val subscriptionNetworking: SubscriptionNetworking,
) : UseCase<CancelSubscriptionPlanUseCase.CancelParam, Unit>() {
    override suspend fun run(params: CancelParam) = result {
        cancelSubscriptionPlanRun(this, subscriptionNetworking, params)
    }

    data class CancelParam(val skuId: String, val purchaseToken: String)
}
