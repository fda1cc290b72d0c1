package com.dalletec.presentation.custom.section

import adapter.ItemAdapter
import adapter.ItemViewHolder
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.model.BannerModel
import app.model.CardModel
import app.model.WarningSectionModel
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.home.GetHomeUseCase
import com.dalletec.business.usecase.home.GetOtherOptionsUseCase
import com.dalletec.networking.BuildConfig
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.di.buildGson
import com.dalletec.posture.R
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.dialog.sections.other_options.OtherOptionsBottomSheet
import com.dalletec.presentation.custom.dialog.sections.other_options.OtherOptionsViewModel
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import com.dalletec.presentation.deeplink.DeepLinkHandler
import home.HomeApi
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sectionmodels.CardsModel
import sectionmodels.TitleModel
import sections.Section
import sections.SectionFactoryList

// The home and other-options sections as the server sends them (the local server), built by the
// module's section factories and shown by the list adapter. The test doesn't start App: a plain
// Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeSectionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    private val homeApi = Retrofit.Builder()
        .baseUrl(BuildConfig.SMOVE_API_URL)
        .addConverterFactory(GsonConverterFactory.create(buildGson(listOf(SectionDeserializer()))))
        .build()
        .create(HomeApi::class.java)

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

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

    private val preferences = PreferencesServiceImpl(RuntimeEnvironment.getApplication())

    // The four factories of presentationModule that need no chart.
    private val factories = SectionFactoryList(
        listOf(
            CardsButtonsSection.Factory(deepLinks, analytics),
            TitleSection.Factory(analytics, deepLinks),
            WarningSection.Factory(analytics, preferences, deepLinks),
            BannerSection.Factory(analytics, deepLinks),
        )
    )

    // These sections never reach their host (only the space-used one does).
    private val host = object : HostFragmentProvider {
        override fun getHostFragment() = throw UnsupportedOperationException()
        override val lifecycle: androidx.lifecycle.Lifecycle
            get() = throw UnsupportedOperationException()
    }

    // Each row of the adapter, inflated and bound as the list does it.
    private fun ItemAdapter<*>.rows(): List<View> = (0 until itemCount).map { position ->
        val holder = onCreateViewHolder(FrameLayout(context), getItemViewType(position))
        @Suppress("UNCHECKED_CAST")
        (this as ItemAdapter<Any>).onBindViewHolder(holder as ItemViewHolder<*>, position)
        holder.itemView
    }

    private fun adapterOf(sections: List<Section>) = ItemAdapter<Section>().apply { update(sections) }

    private fun sectionsOf(models: List<Any>) = models.mapNotNull { factories.createItem(host, it) }

    @Test
    fun homeSectionsFromTheServerBecomeRowsWhoseWarningOpensItsLinkAndLeaves() = runBlocking {
        val models = GetHomeUseCase(homeApi).execute(Unit).getOrNull()!!.items
        assertEquals(TitleModel("Bem-vindo", "Welcome", null, null, "home_title", null), models[0])
        assertEquals("warning-1", (models[1] as WarningSectionModel).id)

        val adapter = adapterOf(sectionsOf(models))
        val rows = adapter.rows()
        assertEquals(2, rows.size)
        // A title without a link has no button.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.btButton)!!.visibility)

        rows[1].findViewById<View>(R.id.btUnderstood)!!.performClick()
        assertEquals(listOf("home_warning"), events)
        assertEquals(listOf("app://exercises"), links)
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun onlyAClosedWarningStaysAwayWhenTheSectionsAreBuiltAgain() {
        val warning = WarningSectionModel(
            "w-2", "Aviso", "Notice", "Texto", "Text", null, null,
            com.dalletec.domain.model.WarningUserType.ALL_USERS, null, null, null, null, null,
        )
        val opened = adapterOf(sectionsOf(listOf(warning)))
        opened.rows().single().findViewById<View>(R.id.btUnderstood)!!.performClick()
        assertEquals(0, opened.itemCount)
        assertEquals(1, adapterOf(sectionsOf(listOf(warning))).itemCount)

        val closed = adapterOf(sectionsOf(listOf(warning)))
        closed.rows().single().findViewById<View>(R.id.ivClose)!!.performClick()
        assertEquals(0, closed.itemCount)
        assertEquals(0, adapterOf(sectionsOf(listOf(warning))).itemCount)
    }

    @Test
    fun bannerAndCardButtonsLogTheirEventAndOpenTheirLink() {
        val banner = BannerModel("https://example.com/b.png", "app://our_plans", analyticsEvent = "banner_plans")
        val cards = CardsModel(
            listOf(
                CardModel("Goniômetro", "Goniometer", null, null, null, null, null, "app://inclinometer", "card_gonio"),
                CardModel("Eventos", "Events", null, null, "#FF0000", "#00FF00", null, "app://event", "card_event"),
            )
        )
        // An unknown model gets no section.
        assertNull(factories.createItem(host, "unknown"))
        val rows = adapterOf(sectionsOf(listOf(banner, cards))).rows()
        rows[0].findViewById<View>(R.id.vClickableArea)!!.performClick()

        val list = rows[1] as androidx.recyclerview.widget.RecyclerView
        val cardRows = (list.adapter as ItemAdapter<*>).rows()
        assertEquals(2, cardRows.size)
        cardRows[1].performClick()

        assertEquals(listOf("banner_plans", "card_event"), events)
        assertEquals(listOf("app://our_plans", "app://event"), links)
    }

    @Test
    fun theOtherOptionsSheetOpensWithTheServerSections() {
        startKoin {
            modules(module {
                viewModel { OtherOptionsViewModel(GetOtherOptionsUseCase(homeApi)) }
                factory { factories }
            })
        }
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val sheet = OtherOptionsBottomSheet()
            sheet.show(activity.supportFragmentManager, "other_options")
            val loading = { sheet.requireView().requireViewById<View>(R.id.loading).visibility }
            val end = System.currentTimeMillis() + 5000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            } while ((sheet.view == null || loading() == View.VISIBLE) && System.currentTimeMillis() < end)
            assertEquals(View.GONE, loading())
            val list = sheet.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSections)
            val rows = (list.adapter as ItemAdapter<*>).rows()
            assertEquals(1, rows.size)
            assertEquals("Other options", rows[0].requireViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
        } finally {
            stopKoin()
        }
    }
}
