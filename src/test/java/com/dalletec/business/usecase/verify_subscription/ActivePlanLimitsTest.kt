/*
 * Stores one purchase through SubscriptionRepository for the signed-in user and reads the limits
 * the way the screens do. The same professional sku is stored first as inactive and then as
 * active. The inactive purchase leaves the free caps of 5 patients, 30 s and 500 MB. The active
 * one removes the patient cap and allows 90 s.
 */
package com.dalletec.business.usecase.verify_subscription

import com.dalletec.app.UnderApp
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.model.plans.planConfigFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The screens read a limit as fetchLocalActivePlanUseCase(NoParams).planConfigFor(): the stored
// purchase decides the plan, and the plan the limits. App's repository and use case, under App.
@RunWith(RobolectricTestRunner::class)
class ActivePlanLimitsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * runBlocking returns the PlanConfig that the last line of the block yields, read right after
     * the purchase is stored.
     */
    private fun limitsWithStoredPurchase(sku: String, active: Boolean) = runBlocking {
        run.koin.get<SubscriptionRepository>().subscribeToPlan(
            PurchasePlan(
                userUID = "uid-limits", sku = sku, tag = null, period = "annual", purchaseTime = 0L,
                isAcknowledged = true, purchaseToken = "token", isActive = active,
                userEmail = null, orderId = null
            )
        )
        run.koin.get<FetchLocalActivePlanUseCase>()(UseCaseV1.NoParams).planConfigFor()
    }

    @Test
    fun onlyAnActivePurchaseLiftsTheFreePlanLimits() {
        // The uid signed in here is the userUID that both purchases carry.
        run.signIn("uid-limits", "limits@example.com")
        // A lapsed professional purchase falls back to the free plan and its caps.
        val lapsed = limitsWithStoredPurchase("pelrivik_professional_annual", active = false)
        assertEquals(5, lapsed.maxPatients)
        assertEquals(30L, lapsed.maxDurationSeconds)
        assertEquals(500L, lapsed.storageMb)

        // The same purchase while active, under its legacy sku, has no patient cap.
        val active = limitsWithStoredPurchase("pelrivik_professional_annual", active = true)
        assertNull(active.maxPatients)
        assertEquals(90L, active.maxDurationSeconds)
    }
}
