package com.dalletec.presentation.ui.plans

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.billingclient.api.ProductDetails
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.billing.BillingService
import com.dalletec.business.service.billing.BillingServiceImpl.ResultStatus
import com.dalletec.business.service.user.UserService
import com.dalletec.database.PelriVikDB
import com.dalletec.di.modules.appModule
import com.dalletec.di.repositoryModule
import com.dalletec.di.servicesModule
import com.dalletec.di.useCaseModule
import com.dalletec.domain.model.User
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.networking.di.firebaseModule
import com.dalletec.networking.di.networkingModule
import com.dalletec.posture.R
import com.dalletec.navigation.FeedbackNavigationImpl
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import navigation.ActionHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// The plans screen on the app's own Koin modules and the local REST server (the test doesn't start
// App: a plain Application hosts them, with the view model's definition of presentationModule).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlansActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    // Billing stand-in: Play has no store here, so this one sells the products the catalogue names
    // and reports every purchase as not paid, as the store does when the payment doesn't go through.
    private class Store : BillingService {
        val launched = mutableListOf<String>()
        private var listener: ((ResultStatus) -> Unit)? = null
        override fun setResultListener(listener: ((ResultStatus) -> Unit)?) { this.listener = listener }
        override fun whenConnected(onConnected: (() -> Unit)?) {}
        override fun launchSubscription(activity: Activity, productDetails: ProductDetails, offerToken: String, oldId: String, oldToken: String) {
            launched += productDetails.productId
            listener?.invoke(ResultStatus.ERROR)
        }
        override fun launchPurchase(activity: Activity, productDetails: ProductDetails, offerToken: String, offer: String) {
            launched += productDetails.productId
            listener?.invoke(ResultStatus.ERROR)
        }
        override suspend fun queryProductDetails(productIds: Collection<String>) = productIds.map { product(it) }
        override fun connect() {}

        // Play Billing builds its product details only from the store's JSON. The offer carries
        // the period and the catalogue's offer tag for it.
        private fun product(id: String): ProductDetails {
            val json = """
                {"productId":"$id","type":"subs","title":"$id","name":"$id","description":"",
                 "subscriptionOfferDetails":[{"basePlanId":"$id-monthly","offerIdToken":"$id-token",
                   "offerTags":["monthly","Monthly"],
                   "pricingPhases":[{"priceAmountMicros":19900000,"priceCurrencyCode":"BRL",
                     "formattedPrice":"R$ 19,90","billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}]}]}
            """.trimIndent()
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
                .apply { isAccessible = true }
                .newInstance(json)
        }
    }

    private lateinit var koin: Koin
    private var current: PlansActivity? = null
    private val store = Store()
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).allowMainThreadQueries().build()

    @Before
    fun start() {
        FirebaseApp.initializeApp(app)
        // WorkManager stays initialised from one test to the next.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        koin = startKoin {
            androidContext(app)
            modules(
                appModule, useCaseModule, servicesModule, networkingModule, repositoryModule, firebaseModule,
                module(override = true) {
                    single { db.userDao() }
                    single { db.analysisDao() }
                    single<BillingService> { store }
                    viewModel { PlansViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
                    // From App's and navigationModule's definitions.
                    single<DataSourceProvider> {
                        object : DataSourceProvider {
                            override fun getDataSource() = current
                        }
                    }
                    single<ActionHolder> { FeedbackNavigationImpl() }
                },
            )
        }.koin
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    // The use cases run on the IO dispatcher and report back on the main looper.
    private fun settle(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    private fun open(): Pair<PlansActivity, PlansViewModel> {
        val activity = Robolectric.buildActivity(PlansActivity::class.java).setup().get()
        current = activity
        val viewModel = activity.getViewModel<PlansViewModel>()
        settle { !viewModel.uiState.value.isLoading && viewModel.uiState.value.planList.isNotEmpty() }
        return activity to viewModel
    }

    @Test
    fun showsThePlansOfTheLocalServerAndABuyThatIsNotPaidEndsInTheFailureMessage() {
        val (activity, viewModel) = open()
        val plans = viewModel.uiState.value.planList
        assertEquals(listOf("Extended", "Professional"), plans.map { it.title.resolve(activity) })
        assertEquals("R$ 19,90", plans[0].priceRegular!!.resolve(activity))
        assertFalse(viewModel.uiState.value.hasPlan)

        plans[0].onPress()
        settle { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(listOf("extended"), store.launched)
        assertEquals(activity.getString(R.string.subs_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(viewModel.uiState.value.hasPlan)
    }

    @Test
    fun theCancelDialogCancelsThePlanOnItsPositiveButtonOnly() {
        runBlocking {
            koin.get<UserService>().saveUser(User(uid = "u1", id = "u1", email = "ana@example.com"))
            koin.get<SubscriptionRepository>().subscribeToPlan(
                PurchasePlan(
                    userUID = "u1", sku = "professional", tag = null, period = "monthly", purchaseTime = 0L,
                    isAcknowledged = true, purchaseToken = "token-1", isActive = true, userEmail = null,
                    orderId = "order-1", isPartner = false,
                )
            )
        }
        // The purchase as the server keeps it, which its cancel function looks up.
        koin.get<FirebaseFirestore>().collection("app_subscriptions").document("professional")
            .set(mapOf("sku" to "professional", "orderId" to "order-1"))
        val (activity, viewModel) = open()
        val held = viewModel.uiState.value.planList.first()
        assertEquals("Professional", held.title.resolve(activity))

        fun confirmCancel(button: Int) {
            held.onPress()
            settle { activity.supportFragmentManager.fragments.any { it is InfoDialog && it.view != null } }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().last()
            dialog.requireView().requireViewById<Button>(button).performClick()
            dialog.dismiss()
        }

        confirmCancel(R.id.negativeBtn)
        settle(2000) { ShadowToast.getTextOfLatestToast() != null }
        assertNull(ShadowToast.getTextOfLatestToast())

        confirmCancel(R.id.positiveBtn)
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.subs_plan_cancelled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSupportSheetOfThePlansScreenLeadsToTheFeedbackScreen() {
        val (activity, viewModel) = open()
        viewModel.uiState.value.onSupport()
        settle { ShadowDialog.getLatestDialog() is SupportBottomSheet }
        val sheet = ShadowDialog.getLatestDialog() as SupportBottomSheet
        assertTrue(sheet.isShowing)

        // AppButton hands its clicks to the button inside it.
        sheet.findViewById<View>(R.id.feedbackButton)!!.requireViewById<Button>(R.id.mbButton).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
