/*
 * Stands in for Play's billing service, which this host lacks: the billing client that the served
 * Play Billing library's BillingClient.Builder builds here, so that the app's BillingServiceImpl
 * runs unchanged above it. PlayStoreBuilder, a Robolectric shadow of that builder bound for every
 * test and the start command in src/test/resources/robolectric.properties, hands it out. It
 * connects at once, sells the products of playstore/products.json, holds no purchases, and each
 * purchase flow ends unpaid (the user cancelled). Only a test's own call, PlayStore.pay, reports a
 * paid purchase. What the app doesn't call isn't offered.
 */
package playstore

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.gson.JsonParser
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

class PlayStore(private val purchases: PurchasesUpdatedListener) : BillingClient() {

    private var connected = false

    init {
        current = this
    }

    /**
     * Calls the listener with OK on the calling thread before returning, whereas the library binds
     * to Play's service and reports setup later, asynchronously.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun isReady() = connected

    /** Every product that it sells: the app picks the ones it asked for by id. */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), products)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), emptyList())

    /**
     * The activity and params are ignored, and USER_CANCELED reaches the purchases listener before
     * this returns OK, whereas the library opens Play's purchase screen and reports its outcome
     * later.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        purchases.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        return result(BillingResponseCode.OK)
    }

    /**
     * These throw UnsupportedOperationException, whereas the library's client answers each call
     * through its return value or its listener.
     */
    override fun getConnectionState() = notOffered()
    override fun endConnection() = notOffered()
    override fun isFeatureSupported(feature: String) = notOffered()
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = notOffered()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = notOffered()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = notOffered()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = notOffered()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = notOffered()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) = notOffered()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) = notOffered()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) = notOffered()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) = notOffered()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) = notOffered()
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = notOffered()
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) = notOffered()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = notOffered()

    private fun notOffered(): Nothing = throw UnsupportedOperationException("not offered by the Play billing stand-in")

    companion object {
        private var current: PlayStore? = null

        /** The products of products.json, each read by the library's ProductDetails. */
        private val products: List<ProductDetails> by lazy {
            val text = PlayStore::class.java.getResourceAsStream("/playstore/products.json")!!.reader().readText()
            val read = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            JsonParser.parseString(text).asJsonObject["products"].asJsonArray.map { read.newInstance(it.toString()) }
        }

        /** A test's own call: Play reports the purchase as paid to the app's client. */
        fun pay(purchase: Purchase) = current!!.purchases.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }
}

/**
 * The served BillingClient.Builder, whose build hands out the stand-in above with the listener of
 * purchase updates (the library's own client needs Play's service, and Robolectric can't rewrite
 * its constructor to shadow it).
 */
@Implements(BillingClient.Builder::class)
class PlayStoreBuilder {

    @RealObject
    private lateinit var builder: BillingClient.Builder

    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return builder
    }

    /**
     * With no prior setListener call, listener!! throws NullPointerException here, unlike the
     * library's build, which throws IllegalArgumentException for a missing purchases listener.
     */
    @Implementation
    fun build(): BillingClient = PlayStore(listener!!)
}
