/*
 * Wraps a full PurchasePlanResponse with its status string, active flag and order id.
 */
package com.dalletec.networking.model.response.purchase

import androidx.annotation.Keep

@Keep
data class SubscriptionStatusResponse(
    val status: String,
    val isActive: Boolean,
    val orderId: String,
    val data: PurchasePlanResponse
)
