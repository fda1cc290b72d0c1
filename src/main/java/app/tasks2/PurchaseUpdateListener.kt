/*
 * Turns the purchases callback into a deferred value. Each onPurchasesUpdated call wraps the
 * result and the purchases in a PurchasesResult and completes the deferred.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

class PurchaseUpdateListener(val continuation: CompletableDeferred<PurchasesResult?>) :
    PurchasesListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase?>) {
        val result = PurchasesResult(billingResult, purchases)
        // complete returns false and changes nothing once the deferred is already completed, so
        // only the first update reaches whoever awaits it.
        continuation.complete(result)
    }
}
