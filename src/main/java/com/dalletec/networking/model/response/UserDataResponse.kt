/*
 * Holds one user's purchase record as immutable values; only raw and description may be null.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep

@Keep
data class UserDataResponse (

    val userUID: String,
    val sku: String,
    val purchaseTime: Long,
    val acknowledged: Boolean,
    val active: Boolean,
    val purchaseToken: String,
    val userEmail: String,
    val userName: String,
    val orderId: String,
    val isVip: Boolean,
    val raw: String?,
    val description: String?

)
