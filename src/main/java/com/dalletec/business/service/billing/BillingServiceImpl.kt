/*
 * Wraps the Play Billing client for subscriptions. It connects, queries subscription product
 * details, and starts purchase or plan-replacement flows. It reacts to purchase results by saving
 * a local record, acknowledging through a use case, and reporting SUCCESS or ERROR to the
 * registered listener. The class is both the purchase listener and the connection listener of the
 * client it builds, so results of launchBillingFlow come back through onPurchasesUpdated. Call
 * connect first: the launch methods do nothing while the client is not ready, and a successful
 * setup reconciles the newest paid subscription with local storage.
 */
package com.dalletec.business.service.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.dalletec.business.usecase.plan.AcknowledgeSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalBillingPurchaseUseCase
import com.dalletec.business.usecase.plan.UpdateLocalBillingPurchaseUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.infrastructure.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BillingServiceImpl(
    context: Context,
    private val updateLocalBillingPurchaseUseCase: UpdateLocalBillingPurchaseUseCase,
    private val saveLocalBillingPurchaseUseCase: SaveLocalBillingPurchaseUseCase,
    private val acknowledgeSubscriptionPlanUseCase: AcknowledgeSubscriptionPlanUseCase,
) : BillingService, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Registering this object as the listener is what routes every flow result into
     * onPurchasesUpdated.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private var resultListener: ((ResultStatus) -> Unit)? = null

    /**
     * Set by whenConnected, but it is invoked only when an OK purchase update carries at least one
     * purchase, before anything is saved.
     */
    private var purchaseCallback: (() -> Unit)? = null

    /**
     * Queries owned "subs" purchases and keeps those whose first product id equals the id of a
     * PlanType other than FREE. Of those it takes the newest by purchaseTime, so paid purchases at
     * times 100 and 200 yield the one at 200. With no match it returns without touching storage.
     */
    private suspend fun updatePurchaseIfNecessary() {
        val result = billingClient.queryPurchasesAsync("subs")
        // Latest purchase of a paid plan
        val purchase = result.purchasesList
            .filter {
                PlanType.values()
                    .filter { it != PlanType.FREE }
                    .map { it.id }
                    .contains(it.products.first())
            }
            .maxByOrNull { it.purchaseTime } ?: return

        // acknowledgePurchase also saves the purchase with acknowledged=true and notifies the
        // listener, before the update use case runs.
        if (!purchase.isAcknowledged) {
            acknowledgePurchase(purchase)
        }

        updateLocalBillingPurchaseUseCase.execute(UpdateLocalBillingPurchaseUseCase.UpdateBillingPurchaseParams(purchase))
    }

    override fun launchSubscription(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        oldId: String,
        oldToken: String
    ) {
        if (billingClient.isReady) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setOfferToken(offerToken)
                    .setProductDetails(productDetails)
                    .build(),
            )

            val billingFlowParams = BillingFlowParams.newBuilder().apply {
                setProductDetailsParamsList(productDetailsParamsList)
                // The old token identifies the subscription being replaced, and time proration
                // credits its remaining time toward the new plan.
                setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                        setOldPurchaseToken(oldToken)
                        setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    }
                        .build(),
                )
            }
                .build()

            with(billingClient) {
                launchBillingFlow(
                    activity,
                    billingFlowParams
                )
            }
        }
    }

    override fun launchPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String,
        offer: String
    ) {
        // When the client is not ready, no flow starts and no listener is told.
        if (billingClient.isReady) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .apply {
                    setProductDetailsParamsList(productDetailsParamsList)
                }
                .build()

            with(billingClient) {
                launchBillingFlow(
                    activity,
                    billingFlowParams
                )
            }
        }
    }

    override fun connect() {
        billingClient.startConnection(this)
    }

    override suspend fun queryProductDetails(
        productIds: Collection<String>
    ): List<ProductDetails> {
        val productList = productIds.map { product ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product)
                .setProductType("subs")
                .build()
        }

        // Each id is requested as a subscription product, and a null list from the client becomes
        // an empty list.
        return billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        ).productDetailsList ?: emptyList()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: List<Purchase>?) {
        launch(Dispatchers.Default) {
            // Codes 0 and 7 are the Billing library's OK and ITEM_ALREADY_OWNED.
            when (billingResult.responseCode) {
                0 -> {
                    // Only the first purchase in the update is handled, and an empty or null list
                    // ends the coroutine silently.
                    val result = purchaseList?.firstOrNull() ?: return@launch
                    purchaseCallback?.invoke()
                    // The purchase is stored unacknowledged first, so a local record exists even
                    // if acknowledgement fails; a successful acknowledgement then saves it again
                    // with true.
                    saveLocalPurchase(purchase = result, acknowledged = false)
                    acknowledgePurchase(purchase = result)
                }

                // An already-owned plan is not saved from this callback, but re-read from the
                // client and reconciled.
                7 -> updatePurchaseIfNecessary()
                else -> resultListener?.invoke(
                    when (billingResult.responseCode) {
                        // This inner branch is reached only for codes other than 0 and 7, so here
                        // it yields ERROR.
                        0, 7 -> ResultStatus.SUCCESS
                        else -> ResultStatus.ERROR
                    }
                )
            }
        }
    }

    /**
     * The acknowledgement uses the purchase's first product id and its token. A success value
     * saves the acknowledged record and reports SUCCESS, while a failure reports ERROR.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgeSubscriptionPlanUseCase.AcknowledgeParam(
            productId = purchase.products.first(),
            purchaseToken = purchase.purchaseToken
        )

        val result = acknowledgeSubscriptionPlanUseCase.execute(params)

        result.getOrNull()?.let {
            saveLocalPurchase(
                purchase = purchase,
                acknowledged = true
            )
            resultListener?.invoke(ResultStatus.SUCCESS)
        }

        result.onFailure { resultListener?.invoke(ResultStatus.ERROR) }
    }

    private suspend fun saveLocalPurchase(purchase: Purchase, acknowledged: Boolean) {
        val parameters = SaveLocalBillingPurchaseUseCase.SaveBillingPurchaseParams(
            purchase.products.first(),
            "",
            purchase.purchaseTime,
            purchase.purchaseToken,
            purchase.orderId.orEmpty(),
            acknowledged
        )

        saveLocalBillingPurchaseUseCase.execute(parameters)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        launch {
            // Reconciliation runs only when setup reports OK; other setup results are ignored.
            if (billingResult.responseCode == 0) {
                updatePurchaseIfNecessary()
            }
        }
    }

    override fun whenConnected(callback: (() -> Unit)?) {
        // Only stores the callback; it neither connects nor checks the connection state.
        purchaseCallback = callback
    }

    override fun setResultListener(listener: ((ResultStatus) -> Unit)?) {
        resultListener = listener
    }

    override fun onBillingServiceDisconnected() {
        // Only logs; nothing here restarts the connection.
        println("BILLING | onBillingServiceDisconnected | DISCONNECTED")
    }

    /**
     * Values delivered to the listener set through setResultListener.
     */
    enum class ResultStatus { SUCCESS, ERROR }
}
