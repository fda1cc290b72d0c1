package plansapi

import app.subscription.response.SubscriptionsResponse

/**
 * The server side of the plans catalogue: subscriptions, tag promotions and the banner.
 */
interface PlansNetworking {
    suspend fun fetchSubscriptions(): SubscriptionsResponse
}
