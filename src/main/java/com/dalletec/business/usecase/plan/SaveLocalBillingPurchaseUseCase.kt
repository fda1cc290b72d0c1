/*
 * Records a Play Billing purchase as the local current plan: run looks up the current user, builds
 * a PurchasePlan from the params and user fields, and hands it to subscribeToPlan.
 * UpdateLocalBillingPurchaseUseCase calls it with isAcknowledged false and an empty period.
 */
package com.dalletec.business.usecase.plan

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.business.service.user.UserService

class SaveLocalBillingPurchaseUseCase(
    private val userService: UserService,
    private val plansRepository: SubscriptionRepository,
) : UseCase<SaveLocalBillingPurchaseUseCase.SaveBillingPurchaseParams, Unit>() {

    override suspend fun run(params: SaveBillingPurchaseParams) = result{
        // With no signed-in user, userUID and userEmail are stored as empty strings, so the plan
        // is saved anyway rather than failing.
        val user = userService.getCurrentUser()
        // Saved with shouldSync set and an empty planUID, active only once acknowledged (as in
        // saveLocalBillingPurchaseRun). While this is the current plan and shouldSync stays true,
        // UpdateLocalBillingPurchaseUseCase leaves it alone.
        plansRepository.subscribeToPlan(
            PurchasePlan(
                planUID = "",
                purchaseToken =  params.purchaseToken,
                purchaseTime = params.purchaseTime,
                userUID = user?.uid ?: "",
                sku = params.sku,
                tag = null,
                isAcknowledged = params.isAcknowledged,
                isActive = params.isAcknowledged,
                orderId =  params.orderId,
                userEmail = user?.email ?: "",
                period = params.period,
                shouldSync = true,
            ),

        )
    }

    /**
     * Every field is copied into the PurchasePlan unchanged; isAcknowledged also sets isActive,
     * and tag is always null.
     */
    data class SaveBillingPurchaseParams(
        val sku: String,
        val period: String,
        val purchaseTime: Long,
        val purchaseToken: String,
        val orderId:String,
        val isAcknowledged: Boolean,
    )
}
