package com.dalletec.business.repository.subscription

import billing.NestedMapCollection
import com.dalletec.domain.model.plans.PurchasePlan
import app.error.Result2 as Result

/**
 * Repository for managing purchased plans and available subscriptions
 */
interface SubscriptionRepository {
    /**
     * Deletes all stored purchases
     * (logout calls it with the other repositories' clearAll)
     */
    suspend fun restorePurchases(): Result<Unit>

    /**
     * Moves a purchase held in the key-value store into the database
     * (the launch screen calls it with the other repositories' refresh)
     */
    suspend fun migrate(): Result<Unit>

    /**
     * Retrieves the stored purchase of the current user
     * @return Result containing the current purchase or null
     */
    suspend fun getCurrentPlan(): Result<PurchasePlan?>

    /**
     * Fetches available subscription plans and promotions from server
     * @return Result containing NestedMapCollection with plans, promotions, and banner
     */
    suspend fun getBillingInfo(): Result<NestedMapCollection>

    /**
     * Stores a purchase
     * @param purchasePlan Purchase details
     */
    suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result<Unit>
}
