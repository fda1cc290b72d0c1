/*
 * Pairs an existing subscription's id and token with a new offer, its offer token and billing
 * product details.
 */
package com.dalletec.presentation.ui.plans

import com.android.billingclient.api.ProductDetails as BillingProduct

data class PlanUpdateSubscription(
    val oldId: String,
    val oldToken: String,
    val offer: String,
    val offerToken: String,
    val productDetails: BillingProduct
)
