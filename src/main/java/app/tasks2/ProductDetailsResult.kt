package app.tasks2

/**
 * Both the list and its entries may be null, so callers must check before reading the details.
 */
data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<BillingProduct?>?
)
