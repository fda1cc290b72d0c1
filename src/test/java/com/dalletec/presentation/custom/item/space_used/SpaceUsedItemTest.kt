package com.dalletec.presentation.custom.item.space_used

import adapter.ItemAdapter
import adapter.ItemViewHolder
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.room.Room
import app.error.Result2
import app.model.ActionModel
import billing.NestedMapCollection
import com.dalletec.business.repository.dynamic.DynamicRepositoryImpl
import com.dalletec.business.repository.posture.PostureRepositoryImpl
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.dynamic.FetchLocalDynamicModelUseCaseImpl
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.business.usecase.myprogress.SpaceUsageChartUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageUseCase
import com.dalletec.business.usecase.posture.LocalPostureModelFetcher
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.database.PelriVikDB
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.plans.PurchasePlan
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.section.SpaceUsedSection
import com.dalletec.presentation.deeplink.DeepLinkHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sectionmodels.SpaceUsedModel
import uniqueid.GenerateUniqueIdUseCaseImpl
import java.io.File
import java.io.RandomAccessFile

// The space-used section of the progress list, built by its factory in a resumed fragment, with
// the space of the local postures over an in-memory database. The test doesn't start App: a plain
// Application, and Koin holds the item's view model as presentationModule defines it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaceUsedItemTest {

    class Host : Fragment(), HostFragmentProvider {
        override fun getHostFragment(): Fragment = this
    }

    // No plan bought: the free plan, 500 MB.
    private val noPlan = object : SubscriptionRepository {
        override suspend fun restorePurchases(): Result2<Unit> = error("not used")
        override suspend fun migrate(): Result2<Unit> = error("not used")
        override suspend fun getCurrentPlan(): Result2<PurchasePlan?> = Result2.Success(null)
        override suspend fun getBillingInfo(): Result2<NestedMapCollection> = error("not used")
        override suspend fun subscribeToPlan(purchasePlan: PurchasePlan): Result2<Unit> = error("not used")
    }

    private val events = mutableListOf<String>()
    private val links = mutableListOf<String>()

    private val analytics = object : AnalyticsLogger {
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent.eventName
        }

        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private val deepLinks = object : DeepLinkHandler {
        override fun handleLink(link: String, onError: Function0<Unit>?) {
            links += link
        }

        override fun handleBundle(bundle: Bundle) = Unit

        override fun handleUri(uri: Uri) {
            links += uri.toString()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).build()
    private val postures = PostureRepositoryImpl(db.postureDao(), db.postureComponentDao(), db.customResultDao())
    private val dynamics = DynamicRepositoryImpl(
        db.dynamicFeatureDao(), db.dynamicComponentsKeyValueDao(), db.dynamicComponentDao(), db.dynamicAnalysisDao(),
    )
    private val files = FilesUseCaseImpl(app, GenerateUniqueIdUseCaseImpl(), PreferencesServiceImpl(app))

    @Before
    fun start() {
        startKoin {
            modules(module {
                viewModel {
                    SpaceUsedViewModel(
                        SpaceUsageChartUseCase(
                            app,
                            SpaceUsageUseCase(LocalPostureModelFetcher(postures), FetchLocalDynamicModelUseCaseImpl(dynamics), files),
                            FetchLocalActivePlanUseCase(noPlan),
                        )
                    )
                }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        db.close()
    }

    // A local posture whose photo takes the given bytes (a sparse file: nothing is written).
    private fun posture(id: String, bytes: Long, shouldSync: Boolean) = runBlocking(Dispatchers.IO) {
        RandomAccessFile(File(files.getDocumentDirectory(), "$id.jpeg"), "rw").use { it.setLength(bytes) }
        postures.save(
            PostureModel(
                id = id, featureId = PostureFeatureId.ANTERIOR_VIEW_V2, patientId = "p1", containerSize = SizeF(1080f, 1920f),
                photoFilename = "$id.jpeg", dateCreated = 1, dateUpdated = 2, shouldSync = shouldSync,
            )
        )
    }

    // The section's row, inflated and bound as the list does it in a resumed fragment, once the
    // used space has loaded.
    private fun row(model: SpaceUsedModel): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val section = SpaceUsedSection.Factory(analytics, deepLinks).create(host, model)
        val adapter = ItemAdapter<Any>().apply { update(listOf(section)) }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        adapter.onBindViewHolder(holder as ItemViewHolder<*>, 0)
        val row = holder.itemView
        val end = System.currentTimeMillis() + 20_000
        while (row.findViewById<TextView>(R.id.actualText)!!.text.isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return row
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theItemShowsTheSpaceOfTheUnsyncedPosturesAgainstThePlanAndItsActionOpensItsLink() {
        posture("local", 50L * 1024 * 1024, shouldSync = false)
        posture("synced", 100L * 1024 * 1024, shouldSync = true)
        val row = row(SpaceUsedModel("Space used", ActionModel("Upgrade", "app://our_plans", "space_upgrade")))

        assertEquals("Space used", row.text(R.id.firstTitle))
        assertEquals("50.0 MB (10.0%)", row.text(R.id.actualText))
        assertEquals("500.0 MB", row.text(R.id.maxText))
        assertEquals(View.GONE, row.findViewById<View>(R.id.notSyncTitle)!!.visibility)

        val button = row.findViewById<TextView>(R.id.positiveBtn)!!
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Upgrade", button.text.toString())
        button.performClick()
        assertEquals(listOf("space_upgrade"), events)
        assertEquals(listOf("app://our_plans"), links)
    }

    @Test
    fun moreSpaceThanThePlanAllowsShowsTheOverflowNoticeAndNoActionHidesTheButton() {
        posture("local", 550L * 1024 * 1024, shouldSync = false)
        val row = row(SpaceUsedModel("Space used", null))

        assertEquals("550.0 MB (110.0%)", row.text(R.id.actualText))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.notSyncTitle)!!.visibility)
        assertEquals(app.getString(R.string.my_progress_space_overflow), row.text(R.id.notSyncTitle))
        assertEquals(View.GONE, row.findViewById<View>(R.id.positiveBtn)!!.visibility)
    }
}
