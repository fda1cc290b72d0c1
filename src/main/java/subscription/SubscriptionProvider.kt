/*
 * Joins or leaves a named topic; Result2 carries success or failure.
 */
package subscription

import app.error.Result2

interface SubscriptionProvider {
    suspend fun subscribe(topic: String): Result2<Unit>

    suspend fun unsubscribe(topic: String): Result2<Unit>
}
