/*
 * Uploads a PurchasePlan to the backend for the signed-in user and reports success as a Boolean.
 * run reads the current user, maps the plan field by field into a PurchasePlanRequest and sends it
 * with savePurchasePlan.
 */
package com.dalletec.business.usecase.plan

import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.networking.model.request.PurchasePlanRequest
import com.dalletec.business.service.user.UserService
import networking.SubscriptionNetworking

class SavePurchasePlanUseCase(
    private val userService: UserService,
    private val subscriptionNetworking: SubscriptionNetworking,
) : UseCaseV1<PurchasePlan, Boolean>() {

    override suspend fun run(params: PurchasePlan): Boolean {
        // Without a signed-in user nothing is sent and the result is false.
        val user = userService.getCurrentUser() ?: return false
        // The request is addressed with the signed-in user's uid, but the body's userUID is copied
        // from the plan as it stands. A null period is sent as an empty string.
        val result = subscriptionNetworking.savePurchasePlan(
            user.uid,
            PurchasePlanRequest(
                purchaseToken = params.purchaseToken,
                sku = params.sku,
                purchaseTime = params.purchaseTime,
                isAcknowledged = params.isAcknowledged,
                userUID = params.userUID,
                period = params.period ?: "",
                isActive = params.isActive,
                orderId = params.orderId,
                userEmail = params.userEmail,
            )
        )
        // A failure is returned as false, so the cause is not passed back to the caller.
        return result.isSuccess
    }
}
