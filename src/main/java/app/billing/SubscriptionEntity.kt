/*
 * Immutable record of one subscription purchase: product, token, purchase time, acknowledgement,
 * active and sync flags, and optional buyer details.
 */
package app.billing

data class SubscriptionEntity(
    val id: String,
    val sku: String,
    val tag: String?,
    val period: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
    val purchaseToken: String,
    val isActive: Boolean,
    val userEmail: String?,
    val orderId: String?,
    val shouldSync: Boolean,
    val isPartner: Boolean,
)
