/*
 * Keeps the state of a paged news screen: the pages that a subclass supplies, the index of the
 * page on show, two close events and the saveOnClose flag. Its Storage marks the news as seen
 * through the preferences service.
 */
package com.dalletec.presentation.ui.whatsnew

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.model.PageParams
import com.dalletec.business.service.PreferencesService
import com.dalletec.presentation.commons.BaseAndroidViewModel
import events.Event

abstract class WhatsNewViewModel(
    application: Application,
    private val preferencesService: PreferencesService
) : BaseAndroidViewModel(application) {

    /**
     * Lazy, so the abstract createPages runs once, on first read, after the subclass is fully
     * built.
     */
    val pages: List<PageParams> by lazy { createPages() }
    val currentPage = MutableLiveData(0)

    // Closing marks the news as seen unless this is cleared.
    var saveOnClose = true
    val storage = Storage()

    val closeEvent = MutableLiveData<Event<Unit>>()
    val savedCloseEvent = MutableLiveData<Event<Unit>>()

    abstract fun createPages(): List<PageParams>

    inner class Storage {
        fun save() = preferencesService.markWhatsNewSeen()
    }
}
