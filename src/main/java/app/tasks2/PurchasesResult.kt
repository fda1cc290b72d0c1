/*
 * Pairs a billing result with the purchases it reported; list entries may be null.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult

import com.android.billingclient.api.Purchase

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase?>)
