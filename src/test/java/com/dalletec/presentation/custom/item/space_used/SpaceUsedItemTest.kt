/*
 * Tests the space-used row of the progress list. Each test first saves local postures, each with a
 * sparse photo file in the document directory. It then builds the section with the Koin-provided
 * SectionFactoryList inside a committed Host fragment and binds it through an ItemAdapter. Because
 * the used space loads asynchronously, row waits until the actual-size text is filled in before
 * the test checks texts, visibility and the action. Postures must be saved before row is called,
 * or the loaded total would miss them.
 */
package com.dalletec.presentation.custom.item.space_used

import adapter.ItemAdapter
import adapter.ItemViewHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model.ActionModel
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.app.UnderApp
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.posture.R
import com.dalletec.presentation.ui.plans.PlansActivity
import org.junit.Rule
import sections.SectionFactoryList
import com.dalletec.presentation.commons.HostFragmentProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sectionmodels.SpaceUsedModel
import java.io.File
import java.io.RandomAccessFile

// The space-used section of the progress list, built by presentationModule's factory in a resumed
// fragment of a screen, with the space of the local postures in App's database, under App.
@RunWith(RobolectricTestRunner::class)
class SpaceUsedItemTest {

    /**
     * Returns itself as the host fragment, so the section gets a real fragment added to the
     * screen's activity.
     */
    class Host : Fragment(), HostFragmentProvider {
        override fun getHostFragment(): Fragment = this
    }

    @get:Rule
    val run = UnderApp()

    /**
     * A getter, so the use case is looked up in the rule's Koin container each time it is used,
     * after the rule has started.
     */
    private val files get() = run.koin.get<FilesUseCase>()

    // A local posture whose photo takes the given bytes (a sparse file: nothing is written).
    private fun posture(id: String, bytes: Long, shouldSync: Boolean) = runBlocking(Dispatchers.IO) {
        // setLength gives the file its full length without writing any data, so large sizes cost
        // nothing to create.
        RandomAccessFile(File(files.getDocumentDirectory(), "$id.jpeg"), "rw").use { it.setLength(bytes) }
        run.koin.get<PostureRepository>().save(
            PostureModel(
                id = id, featureId = PostureFeatureId.ANTERIOR_VIEW_V2, patientId = "p1", containerSize = SizeF(1080f, 1920f),
                photoFilename = "$id.jpeg", dateCreated = 1, dateUpdated = 2, shouldSync = shouldSync,
            )
        )
    }

    // The section's row, inflated, bound and attached as the list does it in a resumed fragment,
    // once the used space has loaded.
    private fun row(model: SpaceUsedModel): View {
        val activity = run.screen()
        val host = Host()
        // commitNow adds the fragment at once, so it is attached before createItem receives it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The !! fails the test if the factory yields no section for this model.
        val section = run.koin.get<SectionFactoryList>().createItem(host, model)!!
        val adapter = ItemAdapter<Any>().apply { update(listOf(section)) }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        @Suppress("UNCHECKED_CAST")
        adapter.onBindViewHolder(holder as ItemViewHolder<*>, 0)
        adapter.onViewAttachedToWindow(holder)
        val row = holder.itemView
        // Empty text means the used space has not loaded yet; waitFor keeps checking up to the
        // 20_000 limit.
        run.waitFor(20_000) { row.findViewById<TextView>(R.id.actualText)!!.text.isNotEmpty() }
        return row
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theItemShowsTheSpaceOfTheUnsyncedPosturesAgainstThePlanAndItsActionOpensItsLink() {
        posture("local", 50L * 1024 * 1024, shouldSync = false)
        // The synced posture is twice the size of the local one. The expected 50.0 MB below shows
        // it is left out of the total.
        posture("synced", 100L * 1024 * 1024, shouldSync = true)
        val row = row(SpaceUsedModel("Space used", ActionModel("Upgrade", "app://our_plans", "space_upgrade")))

        assertEquals("Space used", row.text(R.id.firstTitle))
        // 50 MB against the 500 MB shown as the maximum gives 10.0%.
        assertEquals("50.0 MB (10.0%)", row.text(R.id.actualText))
        assertEquals("500.0 MB", row.text(R.id.maxText))
        assertEquals(View.GONE, row.findViewById<View>(R.id.notSyncTitle)!!.visibility)

        val button = row.findViewById<TextView>(R.id.positiveBtn)!!
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Upgrade", button.text.toString())
        button.performClick()
        // The click should start PlansActivity and log the action's third value, space_upgrade, as
        // an event.
        run.started(PlansActivity::class.java)
        run.waitFor { run.events().isNotEmpty() }
        assertEquals(listOf("space_upgrade"), run.events())
    }

    @Test
    fun moreSpaceThanThePlanAllowsShowsTheOverflowNoticeAndNoActionHidesTheButton() {
        // 550 MB against the 500 MB maximum gives 110.0%, which goes past the limit and brings up
        // the overflow notice.
        posture("local", 550L * 1024 * 1024, shouldSync = false)
        val row = row(SpaceUsedModel("Space used", null))

        assertEquals("550.0 MB (110.0%)", row.text(R.id.actualText))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.notSyncTitle)!!.visibility)
        assertEquals(run.app.getString(R.string.my_progress_space_overflow), row.text(R.id.notSyncTitle))
        // With a null action, the row hides the button instead of showing it with no label.
        assertEquals(View.GONE, row.findViewById<View>(R.id.positiveBtn)!!.visibility)
    }
}
