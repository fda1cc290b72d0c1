/*
 * Bundles one billing product with a chosen offer and that offer's token.
 */
package com.dalletec.presentation.ui.plans

import com.android.billingclient.api.ProductDetails as BillingProduct

data class PlanSubscription(
    val offerToken: String,
    val offer: String,
    val productDetails: BillingProduct
)
