/*
 * Wraps the parsed list of subscriptions together with optional tag promotions and an optional
 * banner, each mapped by Gson from its JSON field name.
 */
package app.subscription.response

import promotion.Banner
import promotion.TagPromotion
import com.google.gson.annotations.SerializedName

data class SubscriptionsResponse(
    @SerializedName("tagPromotions") val tagPromotions: List<TagPromotion>? = null,
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionResponse>,
    @SerializedName(value = "banner") val banner: Banner? = null
)
