/*
 * Asks the subscription backend to acknowledge a purchase and succeeds only when the call succeeds
 * and the returned data reports acknowledged.
 */
package com.dalletec.business.usecase.plan

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.usecase.plan.AcknowledgeSubscriptionPlanUseCase.AcknowledgeParam
import networking.SubscriptionNetworking

/**
 * A failed call and a successful call with acknowledged false both end in scope.failWith(), so
 * callers can't tell them apart.
 */
suspend fun acknowledgeSubscriptionPlanRun(
    scope: ResultScope<Unit>,
    subscriptionNetworking: SubscriptionNetworking,
    params: AcknowledgeParam,
): Result2<Unit> =
    when (
        val result =
            subscriptionNetworking.acknowledgeSubscription(params.productId, params.purchaseToken)
    ) {
        is Result2.Success ->
            if (result.value.data.acknowledged) scope.success(Unit) else scope.failWith()

        else -> scope.failWith()
    }
