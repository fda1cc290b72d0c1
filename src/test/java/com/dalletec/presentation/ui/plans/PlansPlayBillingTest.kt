package com.dalletec.presentation.ui.plans

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.service.billing.BillingServiceImpl
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.User
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The plans screen under App with the app's own Play Billing service: Play isn't on this host, so
 * it sells nothing and nothing is paid; a purchase that the test reports as paid, as Play would,
 * still needs the server's acknowledgement, which refuses it.
 */
@RunWith(RobolectricTestRunner::class)
class PlansPlayBillingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalServer.start()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        stopKoin()
        LocalServer.stop()
    }

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun withoutPlayNoPlanIsSoldAndAPaidPurchaseThatTheServerRefusesGrantsNoPlan() {
        runBlocking { GlobalContext.get().get<UserService>().saveUser(User(uid = "uid-ana", id = "uid-ana", email = "ana@example.com")) }
        val activity = Robolectric.buildActivity(PlansActivity::class.java, Intent(app, PlansActivity::class.java)).setup().get()
        val viewModel = activity.getViewModel<PlansViewModel>()
        settle { !viewModel.uiState.value.isLoading }
        assertTrue(viewModel.uiState.value.planList.isEmpty())
        assertFalse(viewModel.uiState.value.hasPlan)

        // Play reports a paid purchase of the extended plan.
        val purchase = Purchase(
            """{"orderId":"GPA.0001","packageName":"${app.packageName}","productId":"extended",
               "purchaseTime":1700000000000,"purchaseState":1,"purchaseToken":"token-extended","acknowledged":false}""",
            "signature",
        )
        val billing = GlobalContext.get().get<BillingService>() as BillingServiceImpl
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(purchase))
        settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.subs_failed), ShadowToast.getTextOfLatestToast())
        val stored = runBlocking { GlobalContext.get().get<SubscriptionRepository>().getCurrentPlan().getOrNull() }!!
        assertEquals("extended" to "token-extended", stored.sku to stored.purchaseToken)
        assertFalse(stored.isActive)
        val active = runBlocking { GlobalContext.get().get<FetchLocalActivePlanUseCase>().execute(UseCaseV1.NoParams) }
        assertEquals(PlanType.FREE, active)
    }
}
