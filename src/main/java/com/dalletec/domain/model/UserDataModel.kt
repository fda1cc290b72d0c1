package com.dalletec.domain.model

import androidx.annotation.Keep

/**
 * representing a user's subscription purchase
 */
@Keep
data class UserDataModel(val userUID: String,
						 val sku: String,
						 val purchaseTime: Long,
						 val acknowledged: Boolean,
						 val active: Boolean,
						 val purchaseToken: String,
						 val userEmail: String,
						 val userName: String,
						 val orderId: String,
						 val isVip: Boolean,
						 val raw: String,
						 val description: String) {}
