/*
 * Declares the store billing operations: connecting the client, querying product details, starting
 * a first purchase or a replacement subscription, and reporting outcomes. Outcomes reach the
 * single listener given to setResultListener as BillingServiceImpl.ResultStatus values.
 */
package com.dalletec.business.service.billing

import android.app.Activity
import com.android.billingclient.api.ProductDetails

interface BillingService {
    fun setResultListener(listener: ((BillingServiceImpl.ResultStatus) -> Unit)?)

    fun whenConnected(onConnected: (() -> Unit)?)

    /**
     * Replaces the subscription named by oldId and oldToken with the offer of productDetails.
     */
    fun launchSubscription(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        oldId: String,
        oldToken: String
    )

    /**
     * Starts a new subscription to the offer of productDetails.
     */
    fun launchPurchase(activity: Activity, productDetails: ProductDetails, offerToken: String, offer: String)

    /**
     * Suspends until the details arrive; each ProductDetails it returns is what the two launch
     * calls take, together with an offer token.
     */
    suspend fun queryProductDetails(productIds: Collection<String>): List<ProductDetails>

    /**
     * Connects the billing client; App calls it once at start.
     */
    fun connect()
}
