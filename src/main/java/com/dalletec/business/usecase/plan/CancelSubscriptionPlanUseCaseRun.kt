/*
 * Requests cancellation of a subscription by SKU and purchase token, mapping the network result to
 * a Unit use-case result.
 */
package com.dalletec.business.usecase.plan

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.usecase.plan.CancelSubscriptionPlanUseCase.CancelParam
import networking.SubscriptionNetworking

/**
 * The success payload is never read; only whether the result is Result2.Success decides between
 * success and failWith().
 */
suspend fun cancelSubscriptionPlanRun(
    scope: ResultScope<Unit>,
    subscriptionNetworking: SubscriptionNetworking,
    params: CancelParam,
): Result2<Unit> =
    when (
        subscriptionNetworking.cancelSubscription(
            skuId = params.skuId,
            purchaseToken = params.purchaseToken,
        )
    ) {
        is Result2.Success -> scope.success(Unit)
        else -> scope.failWith()
    }
