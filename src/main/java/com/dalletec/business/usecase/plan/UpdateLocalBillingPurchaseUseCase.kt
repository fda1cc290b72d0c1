/*
 * Stores a new billing Purchase as the local plan, but only when a current plan exists that is
 * neither active nor waiting to sync. After saving, it runs RetrievePlanPlanUseCase. Both steps
 * run in this order, and each is skipped when a guard fails.
 */
package com.dalletec.business.usecase.plan

import com.android.billingclient.api.Purchase
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.subscription.SubscriptionRepository

class UpdateLocalBillingPurchaseUseCase(
    private val plansRepository: SubscriptionRepository,
    private val saveLocalBillingPurchaseUseCase: SaveLocalBillingPurchaseUseCase,
    private val retrievePlanPlanUseCase: RetrievePlanPlanUseCase,
) : UseCase<UpdateLocalBillingPurchaseUseCase.UpdateBillingPurchaseParams, Unit>() {

    override suspend fun run(params: UpdateBillingPurchaseParams) = result {
        val currentPlan = plansRepository.getCurrentPlan().getOrNull()
        // With no current plan, it stops with a failure and shouldLog set to false.
        if (currentPlan == null) {
            return@result failWith(shouldLog = false)
        }
        // Example: isActive false and shouldSync false passes this check. The plan saved below has
        // shouldSync true, so a repeated call returns here until that flag is cleared.
        if (currentPlan.isActive || currentPlan.shouldSync) {
            return@result failWith(shouldLog = false)
        }
        val lastPurchase = params.purchase

        // Uses the purchase's first product id, so the purchase must list at least one, or first()
        // throws. The plan is saved as unacknowledged with an empty period.
        saveLocalBillingPurchaseUseCase.execute(
            SaveLocalBillingPurchaseUseCase.SaveBillingPurchaseParams(
                sku = lastPurchase.products.first(),
                period = "",
                purchaseTime = lastPurchase.purchaseTime,
                purchaseToken = lastPurchase.purchaseToken,
                orderId = lastPurchase.signature,
                isAcknowledged = false
            )
        )
        // Runs only after the save above has been issued.
        retrievePlanPlanUseCase.execute(Unit)

        return@result success(Unit)
    }

    data class UpdateBillingPurchaseParams(val purchase: Purchase)
}
