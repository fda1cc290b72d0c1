package com.dalletec.presentation.ui.plans

import app.tasks2.BillingProduct

/**
 * Unlike PlanUpdateSubscription, this carries no oldId or oldToken to replace.
 */
data class PlanSubscription(
    val offerToken: String,
    val offer: String,
    val productDetails: BillingProduct
)
