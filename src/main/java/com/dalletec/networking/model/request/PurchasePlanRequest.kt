/*
 * Carries one purchase record tied to a user for sending to the backend, with id and deleted from
 * CloudItem and defaulted, so callers pass only purchase fields.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep
import com.dalletec.domain.commons.CloudItem

/**
 * Keep stops the class and its members from being removed or renamed when the app is shrunk.
 */
@Keep
class PurchasePlanRequest(
    override var id: String = "",
    override var deleted: Boolean = false,
    val userUID: String,
    val sku: String,
    val period: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val isActive: Boolean,
    val purchaseToken: String,
    val userEmail: String?,
    val orderId: String?,
) : CloudItem
