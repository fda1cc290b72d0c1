/*
 * Drives the plans screen through its view model. Before opening, the user has either no plan or a
 * purchase stored through SubscriptionRepository by hold(). open() builds the activity and waits
 * until loading ends with a non-empty plan list, so every test reads a loaded list. The tests
 * cover prices per period, new-purchase and update requests, the current and partner flags, the
 * cancel dialog and the support sheet. Purchases in this setup never end paid, so outcomes are
 * read from the latest toast and from the analytics event list.
 */
package com.dalletec.presentation.ui.plans

import android.view.View
import android.widget.Button
import com.dalletec.app.UnderApp
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.analytics.PlansChangePeriodClickEvent
import com.dalletec.business.service.analytics.PlansPhysioExtendedAnnualPlanSelectEvent
import com.dalletec.domain.model.plans.PlanPeriodType
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.posture.R
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The plans screen under App with the app's Play Billing service, over the catalogue of the local
// server and the Play billing stand-in (stubs/playstore), which sells its plans and pays none.
@RunWith(RobolectricTestRunner::class)
class PlansActivityTest {

    @get:Rule
    val run = UnderApp()

    private fun open(): Pair<PlansActivity, PlansViewModel> {
        val activity = Robolectric.buildActivity(PlansActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<PlansViewModel>()
        // Waits for both conditions, so the tests never read a list that is still empty.
        run.waitFor(5000) { !viewModel.uiState.value.isLoading && viewModel.uiState.value.planList.isNotEmpty() }
        return activity to viewModel
    }

    /** The signed-in user's plan, as the app keeps it after a purchase. */
    private fun hold(sku: String, partner: Boolean = false) {
        run.signIn("uid-plans", "ana@example.com")
        runBlocking {
            // Stored as an acknowledged, active monthly purchase with token-1, which the update
            // test later expects back as oldToken; partner passes through as isPartner.
            run.koin.get<SubscriptionRepository>().subscribeToPlan(
                PurchasePlan(
                    userUID = "uid-plans", sku = sku, tag = null, period = "monthly", purchaseTime = 0L,
                    isAcknowledged = true, purchaseToken = "token-1", isActive = true, userEmail = null,
                    orderId = "order-1", isPartner = partner,
                )
            )
        }
    }

    @Test
    fun withoutAPlanTheCatalogsPlansShowTheirPricesMonthlyAndYearlyAndAPurchaseEndsUnpaidInTheFailureMessage() {
        val (activity, viewModel) = open()
        // Pairs each plan's resolved title with its resolved regular price, in list order;
        // priceRegular must be set for every plan shown.
        fun shown() = viewModel.uiState.value.planList.map { it.title.resolve(activity) to it.priceRegular!!.resolve(activity) }
        assertEquals(listOf("Extended" to "R$ 19,90", "Professional" to "R$ 39,90"), shown())
        assertFalse(viewModel.uiState.value.hasPlan)

        // The period switch reloads the list asynchronously, so the test waits until the first
        // plan reports ANNUAL before reading prices.
        viewModel.uiState.value.onPeriodChange()
        run.waitFor(5000) { viewModel.uiState.value.planList.firstOrNull()?.period == PlanPeriodType.ANNUAL }
        assertEquals(listOf("Extended" to "R$ 199,00", "Professional" to "R$ 399,00"), shown())

        // With no plan held, pressing extended annual produces a new-purchase request carrying the
        // annual offer and leaves updateSubscription null.
        viewModel.uiState.value.planList[0].onPress()
        val subscribe = viewModel.uiState.value.subscribe!!
        assertEquals("extended-annual-token" to "Annual", subscribe.offerToken to subscribe.offer)
        assertEquals("extended", subscribe.productDetails.productId)
        assertNull(viewModel.uiState.value.updateSubscription)
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.subs_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(viewModel.uiState.value.hasPlan)
        // Only the period click and the plan selection are logged; the failed purchase adds no
        // event to the list.
        assertEquals(listOf(PlansChangePeriodClickEvent.eventName, PlansPhysioExtendedAnnualPlanSelectEvent.eventName), run.events())
    }

    @Test
    fun theHeldPlanComesFirstAnotherReplacesItAndTheCancelDialogCancelsItOnItsPositiveButtonOnly() {
        hold("professional")
        // The purchase as the server keeps it, which its cancel function looks up.
        run.koin.get<FirebaseFirestore>().collection("app_subscriptions").document("professional")
            .set(mapOf("sku" to "professional", "orderId" to "order-1"))
        val (activity, viewModel) = open()
        val plans = viewModel.uiState.value.planList
        // The held professional plan is listed first, ahead of extended, which the catalogue
        // otherwise lists before it.
        assertEquals(listOf(PlanType.PROFESSIONAL, PlanType.EXTENDED), plans.map { it.type })
        assertTrue(plans[0].isCurrent)
        assertTrue(viewModel.uiState.value.hasPlan)

        // Pressing another plan while one is held yields an update request that carries the held
        // plan's sku and purchase token.
        plans[1].onPress()
        val update = viewModel.uiState.value.updateSubscription!!
        assertEquals(listOf("professional", "token-1", "extended"), listOf(update.oldId, update.oldToken, update.productDetails.productId))
        // Play's flow ends unpaid.
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }
        // Clears the purchase failure toast, so the later null check can only see a toast from the
        // cancel path.
        ShadowToast.reset()

        // Pressing the current plan asks for the CANCEL_TAG dialog. The test waits for the
        // InfoDialog's view before clicking, then dismisses it so that the next call's last()
        // finds the new dialog.
        fun confirmCancel(button: Int) {
            plans[0].onPress()
            assertEquals("CANCEL_TAG", viewModel.uiState.value.showDialog!!.tag)
            run.waitFor(5000) { activity.supportFragmentManager.fragments.any { it is InfoDialog && it.view != null } }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().last()
            dialog.requireView().requireViewById<Button>(button).performClick()
            dialog.dismiss()
        }

        confirmCancel(R.id.negativeBtn)
        // About two seconds of idling (40 × 50 ms) with no toast shows that the negative button
        // starts no cancellation.
        repeat(40) { run.idle(); Thread.sleep(50) }
        assertNull(ShadowToast.getTextOfLatestToast())

        confirmCancel(R.id.positiveBtn)
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }
        // The positive button cancels through the server, which finds the Firestore document
        // written above, and reports subs_plan_cancelled.
        assertEquals(activity.getString(R.string.subs_plan_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPartnerSeesOnlyThePlanHeHoldsWithoutPrice() {
        hold("extended", partner = true)
        val (_, viewModel) = open()

        // A partner's list holds only the plan they have, marked as partner and shown without a
        // price.
        val only = viewModel.uiState.value.planList.single()
        assertEquals(PlanType.EXTENDED, only.type)
        assertTrue(only.isPartner)
        assertFalse(only.showPrice)
    }

    @Test
    fun cancellingWithoutAStoredSubscriptionReportsAnError() {
        val (_, viewModel) = open()
        // No purchase is stored for this user, so the cancellation ends in the generic error
        // toast.
        viewModel.cancel()
        run.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(run.app.getString(R.string.error_generic_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSupportSheetOfThePlansScreenLeadsToTheFeedbackScreen() {
        val (activity, viewModel) = open()
        viewModel.uiState.value.onSupport()
        run.waitFor(5000) { ShadowDialog.getLatestDialog() is SupportBottomSheet }
        val sheet = ShadowDialog.getLatestDialog() as SupportBottomSheet
        assertTrue(sheet.isShowing)

        // AppButton hands its clicks to the button inside it.
        sheet.findViewById<View>(R.id.feedbackButton)!!.requireViewById<Button>(R.id.mbButton).performClick()
        // The feedback button inside the support sheet must lead to FeedbackActivity.
        run.started(FeedbackActivity::class.java)
    }
}
