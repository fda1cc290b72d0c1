/*
 * Signs in, opens the plans screen and, once loading is done, pushes a paid but unacknowledged
 * purchase of the extended plan through PlayStore.pay. The failure toast marks the end of the
 * app's handling of the purchase. After it, the repository still holds the purchase's sku and
 * token, but marked inactive, and the local active-plan use case answers FREE.
 */
package com.dalletec.presentation.ui.plans

import com.android.billingclient.api.Purchase
import com.dalletec.app.UnderApp
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import playstore.PlayStore

/**
 * The plans screen under App with the app's own Play Billing service over the Play billing
 * stand-in: a purchase that the test reports as paid, as Play would, still needs the server's
 * acknowledgement, which refuses it, and no plan is granted.
 */
@RunWith(RobolectricTestRunner::class)
class PlansPlayBillingTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun aPaidPurchaseThatTheServerRefusesGrantsNoPlan() {
        run.signIn("uid-ana", "ana@example.com")
        val activity = Robolectric.buildActivity(PlansActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<PlansViewModel>()
        // The purchase is pushed only after the screen has finished loading.
        run.waitFor(5000) { !viewModel.uiState.value.isLoading }

        // The test's own call: Play reports a paid purchase of the extended plan.
        PlayStore.pay(
            Purchase(
                """{"orderId":"GPA.0001","packageName":"${activity.packageName}","productId":"extended",
                   "purchaseTime":1700000000000,"purchaseState":1,"purchaseToken":"token-extended","acknowledged":false}""",
                "signature",
            )
        )
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.subs_failed), ShadowToast.getTextOfLatestToast())
        // getCurrentPlan must still return a record for the refused purchase; the !! fails the
        // test if none was stored.
        val stored = runBlocking { run.koin.get<SubscriptionRepository>().getCurrentPlan().getOrNull() }!!
        assertEquals("extended" to "token-extended", stored.sku to stored.purchaseToken)
        assertFalse(stored.isActive)
        // An inactive stored purchase grants nothing, so the active plan falls back to FREE.
        assertEquals(PlanType.FREE, runBlocking { run.koin.get<FetchLocalActivePlanUseCase>().execute(UseCaseV1.NoParams) })
    }
}
