/*
 * Holds a billing result together with a product details list, where both the list and its entries
 * may be null.
 */
package app.tasks2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails as BillingProduct

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<BillingProduct?>?
)
