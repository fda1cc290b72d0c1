/*
 * Turns section models into rows the way the home list does. Models come from GetHomeUseCase
 * (answered by the local server) or are built here. The section factories turn them into sections,
 * ItemAdapter inflates and binds each row, and clicks are checked through the activities started
 * and the analytics events recorded. The warning tests also show what a warning remembers between
 * two builds of the same model: dismissing it with Understood is not kept, but closing it is.
 */
package com.dalletec.presentation.custom.section

import adapter.ItemAdapter
import adapter.ItemViewHolder
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.model.BannerModel
import app.model.CardModel
import app.model.WarningSectionModel
import com.dalletec.business.usecase.home.GetHomeUseCase
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import com.dalletec.presentation.ui.plans.PlansActivity
import com.pelrivik.event.ui.EventActivity
import com.pelrivik.exercises.ui.ExercisesActivity
import org.junit.Rule
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.dialog.sections.other_options.OtherOptionsBottomSheet
import com.dalletec.presentation.deeplink.DeepLinkHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sectionmodels.CardsModel
import sectionmodels.TitleModel
import sections.Section
import sections.SectionFactoryList

// The home and other-options sections as the server sends them (the local server), built by
// presentationModule's section factories and shown by the list adapter over a screen, under App: their events go to the app's analytics service, their links to its deep-link handler.
@RunWith(RobolectricTestRunner::class)
class HomeSectionsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Lazy, so a screen starts only for tests that touch it; the last test forces it on purpose.
     */
    private val screen by lazy { run.screen() }

    /**
     * A getter: every use wraps the screen in a new themed context.
     */
    private val context get() = ContextThemeWrapper(screen, R.style.AppTheme)

    private val factories by lazy { run.koin.get<SectionFactoryList>() }

    // These sections never reach their host (only the space-used one does).
    private val host = object : HostFragmentProvider {
        override fun getHostFragment() = throw UnsupportedOperationException()
        override val lifecycle: androidx.lifecycle.Lifecycle
            get() = throw UnsupportedOperationException()
    }

    // Each row of the adapter, inflated and bound as the list does it.
    private fun ItemAdapter<*>.rows(): List<View> = (0 until itemCount).map { position ->
        val holder = onCreateViewHolder(FrameLayout(context), getItemViewType(position))
        // The cast to ItemAdapter<Any> lets onBindViewHolder take a holder of any item type. The
        // returned rows are never attached to a RecyclerView.
        @Suppress("UNCHECKED_CAST")
        (this as ItemAdapter<Any>).onBindViewHolder(holder as ItemViewHolder<*>, position)
        holder.itemView
    }

    /**
     * update replaces the adapter's items with these sections.
     */
    private fun adapterOf(sections: List<Section>) = ItemAdapter<Section>().apply { update(sections) }

    /**
     * mapNotNull drops models no factory handles, so there can be fewer sections than models.
     */
    private fun sectionsOf(models: List<Any>) = models.mapNotNull { factories.createItem(host, it) }

    @Test
    fun homeSectionsFromTheServerBecomeRowsWhoseWarningOpensItsLinkAndLeaves() = runBlocking {
        val models = run.koin.get<GetHomeUseCase>().execute(Unit).getOrNull()!!.items
        // The server's home starts with a title and then a warning.
        assertEquals(TitleModel("Bem-vindo", "Welcome", null, null, "home_title", null), models[0])
        assertEquals("warning-1", (models[1] as WarningSectionModel).id)

        val adapter = adapterOf(sectionsOf(models))
        val rows = adapter.rows()
        // Two rows for two models means no model was dropped.
        assertEquals(2, rows.size)
        // A title without a link has no button.
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.btButton)!!.visibility)

        // Understood opens the warning's link, which starts ExercisesActivity, logs its event and
        // removes the row, leaving one item.
        rows[1].findViewById<View>(R.id.btUnderstood)!!.performClick()
        run.started(ExercisesActivity::class.java)
        run.waitFor { run.events().isNotEmpty() }
        assertEquals(listOf("home_warning"), run.events())
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun onlyAClosedWarningStaysAwayWhenTheSectionsAreBuiltAgain() {
        // A warning for all users with every optional field null.
        val warning = WarningSectionModel(
            "w-2", "Aviso", "Notice", "Texto", "Text", null, null,
            com.dalletec.domain.model.WarningUserType.ALL_USERS, null, null, null, null, null,
        )
        val opened = adapterOf(sectionsOf(listOf(warning)))
        opened.rows().single().findViewById<View>(R.id.btUnderstood)!!.performClick()
        assertEquals(0, opened.itemCount)
        // Understood removes the row from this adapter only; building the same model again shows
        // it again.
        assertEquals(1, adapterOf(sectionsOf(listOf(warning))).itemCount)

        val closed = adapterOf(sectionsOf(listOf(warning)))
        closed.rows().single().findViewById<View>(R.id.ivClose)!!.performClick()
        assertEquals(0, closed.itemCount)
        // Closing instead keeps it away, so a fresh build yields no row.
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
        // The banner becomes row 0. The cards become row 1, a nested RecyclerView whose adapter is
        // also an ItemAdapter.
        val rows = adapterOf(sectionsOf(listOf(banner, cards))).rows()
        rows[0].findViewById<View>(R.id.vClickableArea)!!.performClick()
        run.started(PlansActivity::class.java)

        val list = rows[1] as androidx.recyclerview.widget.RecyclerView
        val cardRows = (list.adapter as ItemAdapter<*>).rows()
        assertEquals(2, cardRows.size)
        // Only the second card is clicked, so the first card's event never appears.
        cardRows[1].performClick()
        run.started(EventActivity::class.java)

        // Events arrive asynchronously; the banner's comes before the card's, in click order.
        run.waitFor { run.events().size == 2 }
        assertEquals(listOf("banner_plans", "card_event"), run.events())
    }

    @Test
    fun theOtherOptionsSheetOpensWithTheServerSections() {
        // Starts the screen, because the sheet is looked up in this screen's fragment manager.
        screen
        run.koin.get<DeepLinkHandler>().handleLink("app://other_options", null)
        lateinit var sheet: OtherOptionsBottomSheet
        val loading = { sheet.requireView().requireViewById<View>(R.id.loading).visibility }
        run.waitFor(5000) {
            // The waitFor block returns false until the sheet exists, and then waits for its view
            // and for loading to end.
            sheet = screen.supportFragmentManager.fragments.filterIsInstance<OtherOptionsBottomSheet>().singleOrNull() ?: return@waitFor false
            sheet.view != null && loading() != View.VISIBLE
        }
        // Loading ends GONE, not INVISIBLE.
        assertEquals(View.GONE, loading())
        val list = sheet.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSections)
        val rows = (list.adapter as ItemAdapter<*>).rows()
        // The server sends one section for this sheet, shown as a single titled row.
        assertEquals(1, rows.size)
        assertEquals("Other options", rows[0].requireViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
    }
}
