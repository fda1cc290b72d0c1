/*
 * Being a fun interface, it can be given as a lambda; purchase entries may be null.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Told of the purchases that the store reports, with the store's result.
 */
fun interface PurchasesListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase?>)
}
