/*
 * One suspending GET to FetchSubscriptions, with the reply body parsed into a
 * SubscriptionsResponse.
 */
package plansapi

import app.subscription.response.SubscriptionsResponse
import retrofit2.http.GET

/**
 * The server side of the plans catalogue: subscriptions, tag promotions and the banner. Retrofit API
 * on the functions client.
 */
interface PlansNetworking {
    @GET("FetchSubscriptions")
    suspend fun fetchSubscriptions(): SubscriptionsResponse
}
