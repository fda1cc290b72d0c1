/*
 * Acknowledges a subscription purchase: run passes the result scope, the SubscriptionNetworking
 * instance and an AcknowledgeParam with the product id and purchase token to
 * acknowledgeSubscriptionPlanRun.
 */
package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import networking.SubscriptionNetworking

class AcknowledgeSubscriptionPlanUseCase(
    private val subscriptionNetworking: SubscriptionNetworking,
) : UseCase<AcknowledgeSubscriptionPlanUseCase.AcknowledgeParam, Unit>() {
    override suspend fun run(params: AcknowledgeParam) = result {
        acknowledgeSubscriptionPlanRun(this, subscriptionNetworking, params)
    }

    data class AcknowledgeParam(val productId: String, val purchaseToken: String)
}
