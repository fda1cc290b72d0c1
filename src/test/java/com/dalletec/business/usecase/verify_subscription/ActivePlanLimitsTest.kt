package com.dalletec.business.usecase.verify_subscription

import app.error.Result2
import billing.NestedMapCollection
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.model.plans.planConfigFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The screens read a limit as fetchLocalActivePlanUseCase(NoParams).planConfigFor(): the stored
// purchase decides the plan, and the plan the limits.
class ActivePlanLimitsTest {

    private fun storedPurchase(sku: String, active: Boolean) = object : SubscriptionRepository {
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(
            PurchasePlan(
                userUID = "uid", sku = sku, tag = null, period = "annual", purchaseTime = 0L,
                isAcknowledged = true, purchaseToken = "token", isActive = active,
                userEmail = null, orderId = null
            )
        )
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    private fun limitsFor(repository: SubscriptionRepository) = runBlocking {
        FetchLocalActivePlanUseCase(repository)(UseCaseV1.NoParams).planConfigFor()
    }

    @Test
    fun onlyAnActivePurchaseLiftsTheFreePlanLimits() {
        // A lapsed professional purchase falls back to the free plan and its caps.
        val lapsed = limitsFor(storedPurchase("pelrivik_professional_annual", active = false))
        assertEquals(5, lapsed.maxPatients)
        assertEquals(30L, lapsed.maxDurationSeconds)
        assertEquals(500L, lapsed.storageMb)

        // The same purchase while active, under its legacy sku, has no patient cap.
        val active = limitsFor(storedPurchase("pelrivik_professional_annual", active = true))
        assertNull(active.maxPatients)
        assertEquals(90L, active.maxDurationSeconds)
    }
}
