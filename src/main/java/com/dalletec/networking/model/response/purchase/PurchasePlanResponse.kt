/*
 * Describes one user's purchase of a sku: token, time, acknowledgement and active flags, plus
 * optional tag, period, email, order and partner details.
 */
package com.dalletec.networking.model.response.purchase

import androidx.annotation.Keep

@Keep
data class PurchasePlanResponse(
    val userUID:String,
    val sku: String,
    val tag: String?,
    val period: String?,
    val purchaseTime: Long,
    val acknowledged: Boolean,
    val active: Boolean,
    val purchaseToken: String,
    val userEmail: String?,
    val orderId: String?,
    val isPartner: Boolean?
)
