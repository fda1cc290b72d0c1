package com.dalletec.presentation.ui.plans

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.error.Result2
import billing.NestedMapCollection
import billing.PlanItem as PeriodItem
import billing.PlanSubscription as PlanGroup
import com.android.billingclient.api.ProductDetails
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.PlansPhysioExtendedPlanSelectEvent
import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.service.billing.BillingServiceImpl
import com.dalletec.business.usecase.plan.CancelSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.FetchLocalPlanUseCase
import com.dalletec.business.usecase.plan.FetchPlanProductsUseCase
import com.dalletec.business.usecase.plan.FetchSubscriptionPlanUseCase
import com.dalletec.business.usecase.plan.RetrievePlanPlanUseCase
import com.dalletec.business.usecase.plan.SaveLocalPurchasePlanUseCase
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText
import networking.SubscriptionNetworking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import work.WorkManagerService
import java.lang.reflect.Proxy

// The test doesn't start App: a plain Application hosts the view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansViewModelTest {

    private class Store(private val products: List<ProductDetails>) : BillingService {
        override fun setResultListener(listener: ((BillingServiceImpl.ResultStatus) -> Unit)?) {}
        override fun whenConnected(onConnected: (() -> Unit)?) {}
        override fun launchSubscription(activity: Activity, productDetails: ProductDetails, offerToken: String, oldId: String, oldToken: String) {}
        override fun launchPurchase(activity: Activity, productDetails: ProductDetails, offerToken: String, offer: String) {}
        override suspend fun queryProductDetails(productIds: Collection<String>) = products.filter { it.productId in productIds }
        override fun connect() {}
    }

    private class Plans(private val local: PurchasePlan?) : SubscriptionRepository {
        override suspend fun restorePurchases() = Result2.Success(Unit)
        override suspend fun migrate() = Result2.Success(Unit)
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(local)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = Result2.Success(
            NestedMapCollection(
                tagPromotions = null,
                planGroups = listOf(group(PlanType.FREE), group(PlanType.EXTENDED), group(PlanType.PROFESSIONAL)),
                banner = null,
            )
        )
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan) = Result2.Success(Unit)
    }

    private val events = mutableListOf<AnalyticsEvent>()
    private val cancelled = mutableListOf<String>()

    // Only the calls the plans screen makes are answered; the network is never reached otherwise.
    private val network = Proxy.newProxyInstance(
        SubscriptionNetworking::class.java.classLoader, arrayOf(SubscriptionNetworking::class.java)
    ) { _, method, args ->
        if (method.name == "cancelSubscription") cancelled += args[0] as String
        throw IllegalStateException("offline")
    } as SubscriptionNetworking

    private fun viewModel(local: PurchasePlan?, products: List<ProductDetails>): PlansViewModel {
        val plans = Plans(local)
        val store = Store(products)
        val fetchLocal = FetchLocalPlanUseCase(plans)
        return PlansViewModel(
            billingService = store,
            analyticsService = object : AnalyticsLogger {
                override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
                    events += analyticsEvent
                }

                override fun log(source: Any, throwable: Throwable) {}
            },
            fetchPlanProductsUseCase = FetchPlanProductsUseCase(store),
            retrievePlanPlanUseCase = RetrievePlanPlanUseCase(fetchLocal, SaveLocalPurchasePlanUseCase(plans), network),
            fetchLocalPlanUseCase = fetchLocal,
            fetchSubscriptionsUseCase = FetchSubscriptionPlanUseCase(plans),
            cancelSubscriptionPlanUseCase = CancelSubscriptionPlanUseCase(network),
            workManagerService = object : WorkManagerService {
                override fun scheduleSync() {}
                override fun scheduleWork() {}
                override fun enqueuePatientWorker() {}
                override fun cancelAll() {}
            },
        )
    }

    // The use cases run on the IO dispatcher and report back on the main looper.
    private fun PlansViewModel.settle() {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (uiState.value.isLoading && System.currentTimeMillis() < end)
    }

    private fun PlansViewModel.load() = apply {
        onResume(object : LifecycleOwner {
            override val lifecycle get() = throw UnsupportedOperationException()
        })
        settle()
    }

    private fun UiText?.text() = (this as UiText.PlainText).text.toString()

    @Test
    fun withoutAPlanTheFreePlanLeadsAndAPaidPlanStartsANewSubscription() {
        val vm = viewModel(local = null, products = listOf(product("extended", "R$ 19,90"))).load()
        val state = vm.uiState.value

        // The professional group has no store product, so it is left out.
        assertEquals(listOf(PlanType.FREE, PlanType.EXTENDED), state.planList.map { it.type })
        assertTrue(state.planList[0].isCurrent)
        assertFalse(state.hasPlan)
        assertEquals("R$ 19,90", state.planList[1].priceRegular.text())

        state.planList[1].onPress()
        val subscribe = vm.uiState.value.subscribe!!
        assertEquals("extended-token", subscribe.offerToken)
        assertEquals("monthly", subscribe.offer)
        assertEquals("extended", subscribe.productDetails.productId)
        assertNull(vm.uiState.value.updateSubscription)
        assertEquals(listOf<AnalyticsEvent>(PlansPhysioExtendedPlanSelectEvent), events)
    }

    @Test
    fun theHeldPlanComesFirstItsButtonAsksToCancelAndAnotherPlanReplacesIt() {
        val held = purchase(sku = "professional", active = true)
        val vm = viewModel(held, listOf(product("extended", "R$ 19,90"), product("professional", "R$ 39,90"))).load()
        val state = vm.uiState.value

        assertEquals(listOf(PlanType.PROFESSIONAL, PlanType.EXTENDED), state.planList.map { it.type })
        assertTrue(state.planList[0].isCurrent)
        assertTrue(state.hasPlan)

        state.planList[0].onPress()
        assertEquals("CANCEL_TAG", vm.uiState.value.showDialog!!.tag)

        state.planList[1].onPress()
        val update = vm.uiState.value.updateSubscription!!
        assertEquals("professional", update.oldId)
        assertEquals("token-1", update.oldToken)
        assertEquals("extended", update.productDetails.productId)
    }

    @Test
    fun cancellingWithoutAStoredSubscriptionReportsAnErrorAndCancelsNothing() {
        val vm = viewModel(local = null, products = emptyList()).load()
        vm.cancel()
        vm.settle()

        assertEquals(R.string.error_generic_error, (vm.uiState.value.showToast as UiText.ResourceText).resId)
        assertTrue(cancelled.isEmpty())
    }

    @Test
    fun aPartnerSeesOnlyThePlanHeHoldsWithoutPrice() {
        val held = purchase(sku = "extended", active = true, partner = true)
        val vm = viewModel(held, listOf(product("extended", "R$ 19,90"), product("professional", "R$ 39,90"))).load()

        val only = vm.uiState.value.planList.single()
        assertEquals(PlanType.EXTENDED, only.type)
        assertTrue(only.isPartner)
        assertFalse(only.showPrice)
    }

    private companion object {
        fun group(type: PlanType) = PlanGroup(
            title = type.name,
            description = null,
            tags = emptyList(),
            extras = null,
            periods = listOf(PeriodItem(PlanPeriodType.MONTHLY, subtitle = null, offerTag = null)),
            type = type,
        )

        fun purchase(sku: String, active: Boolean, partner: Boolean = false) = PurchasePlan(
            userUID = "u1", sku = sku, tag = null, period = "monthly", purchaseTime = 0L,
            isAcknowledged = true, purchaseToken = "token-1", isActive = active, userEmail = null,
            orderId = null, isPartner = partner,
        )

        // Play Billing builds its product details only from the store's JSON.
        fun product(id: String, price: String): ProductDetails {
            val json = """
                {"productId":"$id","type":"subs","title":"$id","name":"$id","description":"",
                 "subscriptionOfferDetails":[{"basePlanId":"$id-monthly","offerIdToken":"$id-token",
                   "offerTags":["monthly"],
                   "pricingPhases":[{"priceAmountMicros":19900000,"priceCurrencyCode":"BRL",
                     "formattedPrice":"$price","billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}
            """.trimIndent()
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }
                .newInstance(json)
        }
    }
}
