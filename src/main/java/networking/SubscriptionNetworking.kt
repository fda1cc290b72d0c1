/*
 * Suspend calls that answer with Result2; acknowledge and cancel identify a purchase by its
 * product id and purchase token, getBillingInfo takes no arguments, and savePurchasePlan answers
 * with a String on success.
 */
package networking

import app.error.Result2
import com.dalletec.networking.model.request.PurchasePlanRequest
import com.dalletec.networking.model.response.purchase.SubscriptionStatusResponse

/**
 * The subscription backend: acknowledge and cancel a store purchase, read the verified plan of the
 * user and store a purchase under the user's id.
 */
interface SubscriptionNetworking {
    suspend fun acknowledgeSubscription(skuId: String, purchaseToken: String): Result2<SubscriptionStatusResponse>

    suspend fun cancelSubscription(skuId: String, purchaseToken: String): Result2<SubscriptionStatusResponse>

    suspend fun getBillingInfo(): Result2<SubscriptionStatusResponse>

    suspend fun savePurchasePlan(uid: String, request: PurchasePlanRequest): Result2<String>
}
