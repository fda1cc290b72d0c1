/*
 * Runs subscription operations through Firebase callable functions and one Firestore write.
 * Cancel, acknowledge and billing check each start a callable, then suspend until the matching
 * success or failure listener resumes the coroutine. The listeners hand back a Result2 holding the
 * parsed SubscriptionStatusResponse and turn every error into a Result2.Failure. Saving a purchase
 * plan instead hands the write to setOrUpdateDocument2.
 */
package com.dalletec.networking.purchase

import app.error.Result2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.dalletec.networking.commons.extensions.setOrUpdateDocument2
import com.dalletec.networking.model.request.PurchasePlanRequest
import com.dalletec.networking.model.response.purchase.SubscriptionStatusResponse
import coroutines.ResultUtils
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import networking.SubscriptionNetworking

class SubscriptionNetworkingImpl(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
) : SubscriptionNetworking {

    override suspend fun cancelSubscription(
        sku: String,
        purchaseToken: String
    ): Result2<SubscriptionStatusResponse> {

        // The callable receives the SKU and purchase token as a two-key map, and acknowledge sends
        // the same shape.
        val params = mapOf(
            "sku" to sku,
            "purchaseToken" to purchaseToken,
        )

        val task = functions.getHttpsCallable(
            "cancelSubscription"
        ).call(params)

        // The task is already running when suspendCoroutine waits inside ResultUtils.withContext
        // on Dispatchers.IO, and a continuation may be resumed only once.
        return ResultUtils.withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                task.addOnSuccessListener(CancelSuccessListener(continuation))
                task.addOnFailureListener(CancelFailureListener(continuation))
            }
        }
    }

    override suspend fun acknowledgeSubscription(
        sku: String,
        purchaseToken: String
    ): Result2<SubscriptionStatusResponse> {

        val params = mapOf(
            "sku" to sku,
            "purchaseToken" to purchaseToken,
        )

        val task = functions.getHttpsCallable(
            "acknowledgeSubscription"
        ).call(params)

        // Same wait as for cancel, but with the acknowledge listeners doing the parsing.
        return ResultUtils.withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                task.addOnSuccessListener(AcknowledgeSuccessListener(continuation))
                task.addOnFailureListener(AcknowledgeFailureListener(continuation))
            }
        }
    }

    /**
     * Writes the request into the app_subscriptions collection through setOrUpdateDocument2,
     * passing the SKU as well, and returns that helper's Result2<String> unchanged.
     */
    override suspend fun savePurchasePlan(sku: String, request: PurchasePlanRequest): Result2<String> =
        firestore.collection("app_subscriptions")
            .setOrUpdateDocument2(request, sku)

    override suspend fun getBillingInfo(): Result2<SubscriptionStatusResponse> {
        // verifySubscriptionV3 is called with null, so no parameters are sent, and its result is
        // parsed by the Check listeners.
        val task = functions.getHttpsCallable("verifySubscriptionV3").call(null)

        return ResultUtils.withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                task.addOnSuccessListener(CheckSuccessListener(continuation))
                task.addOnFailureListener(CheckFailureListener(continuation))
            }
        }
    }
}
