/*
 * Pages through the view model's what's-new pages one at a time. currentPage holds the index, and
 * each change redraws the page area from either an inflated layout or a single image, together
 * with that page's description. The next button advances the index until the last page, where it
 * closes, as the close button does. Closing depends on saveOnClose: it either saves through the
 * view model's storage and then routes on with the intent's extras, or it just finishes.
 */
package com.dalletec.presentation.ui.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.model.WhatsNewLayoutPageParams
import app.model.WhatsNewPageParams
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import navigation.UserNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatsNewActivity : AppActivity() {

    override val viewModel: WhatsNewViewModel by viewModel()
    private val userNavigation: UserNavigation by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whats_new)
        val container = requireViewById<FrameLayout>(R.id.flPage)
        val description = requireViewById<TextView>(R.id.tvDescription)
        val next = requireViewById<Button>(R.id.btNext)

        viewModel.currentPage.observe(this) { index ->
            container.removeAllViews()
            // pages[index] throws for an index outside the list. In this screen only the next
            // button raises the index, and it stops at lastIndex.
            when (val page = viewModel.pages[index]) {
                is WhatsNewLayoutPageParams -> {
                    // attachToRoot is true, so the inflated layout goes straight into the
                    // container cleared above.
                    LayoutInflater.from(this).inflate(page.layoutRes, container, true)
                    description.setText(page.descriptionRes)
                }
                is WhatsNewPageParams -> {
                    // An image page gets a new ImageView on each change, because the old one was
                    // removed with the container's other views.
                    container.addView(ImageView(this).apply { setImageResource(page.imageRes) })
                    description.setText(page.descriptionRes)
                }
            }
            // On the last page the button reads close, and pressing it closes instead of
            // advancing. With three pages, indices 0 and 1 show next and index 2 shows close.
            next.setText(if (index == viewModel.pages.lastIndex) R.string.whats_new_close else R.string.whats_new_next)
        }
        next.setOnClickListener {
            // Before any value is set, the index counts as 0, so the first press moves to page 1,
            // or closes a list of one page.
            val index = viewModel.currentPage.value ?: 0
            if (index < viewModel.pages.lastIndex) viewModel.currentPage.value = index + 1 else close()
        }
        requireViewById<Button>(R.id.btClose).setOnClickListener { close() }

        viewModel.savedCloseEvent.observeEvent(this) { userNavigation.navigateNext(intent.extras) }
        // Without saving, the screen only finishes and returns to whatever was beneath it.
        viewModel.closeEvent.observeEvent(this) { finish() }
    }

    private fun close() {
        val event = if (viewModel.saveOnClose) {
            // save is called before the event is posted, so the storage call has been made by the
            // time navigation is triggered.
            viewModel.storage.save()
            viewModel.savedCloseEvent
        } else {
            viewModel.closeEvent
        }
        event.postUnitEvent()
    }
}
