/*
 * Suspending storage that keeps one subscription per uid.
 */
package plans

import app.billing.SubscriptionEntity

/**
 * The stored subscription of each user, keyed by the user's uid.
 */
interface PlansDao {
    /** Writes the subscription, replacing the one stored for the same uid. */
    suspend fun insert(entity: SubscriptionEntity)

    /**
     * The return type is nullable, so callers must handle a uid with nothing stored.
     */
    suspend fun getByUid(uid: String): SubscriptionEntity?

    suspend fun deleteAll()
}
