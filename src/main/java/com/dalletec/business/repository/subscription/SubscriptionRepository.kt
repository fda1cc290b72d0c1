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
     */
    suspend fun delete(): Result<Unit>

    /**
     * Moves a purchase held in the key-value store into the database
     */
    suspend fun migrate(): Result<Unit>

    /**
     * Retrieves the stored purchase of the current user
     * @return Result containing the current purchase or null
     */
    suspend fun getCurrent(): Result<PurchasePlan?>

    /**
     * Fetches available subscription plans and promotions from server
     * @return Result containing NestedMapCollection with plans, promotions, and banner
     */
    suspend fun getSubscriptions(): Result<NestedMapCollection>

    /**
     * Stores a purchase
     * @param purchasePlan Purchase details
     */
    suspend fun save(purchasePlan: PurchasePlan): Result<Unit>
}
