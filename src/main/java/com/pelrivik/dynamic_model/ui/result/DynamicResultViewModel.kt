/*
 * Holds the result dialog's state: a loading flag that starts false, plus one-shot dismiss and
 * refresh events that the dialog observes.
 */
package com.pelrivik.dynamic_model.ui.result

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event

class DynamicResultViewModel(
    application: Application,
    private val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(application) {
    val dismissEvents = MutableLiveData<Event<Unit>>()
    /**
     * This class never posts to this stream.
     */
    val refreshEvents = MutableLiveData<Event<Unit>>()
    val loading = MutableLiveData(false)
    /**
     * A refresh posts a dismiss event, so the dialog closes instead of reloading.
     */
    override fun refresh() {
        dismissEvents.postUnitEvent()
    }
}
