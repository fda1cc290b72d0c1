/*
 * Turns LiveData changes on the compare screen into analytics events sent through the view model's
 * analyticsService. The target number fixed at construction decides which event is sent and how
 * the value is read.
 */
package com.pelrivik.comparison.ui.compare

import androidx.lifecycle.Observer
import com.dalletec.business.service.analytics.CompareGridClickEvent
import com.dalletec.business.service.analytics.CompareGridLongClickEvent
import com.dalletec.business.service.analytics.CompareShowSegmentsClickEvent
import com.dalletec.business.service.analytics.CompareVerticalLineClickEvent
import com.dalletec.business.service.analytics.CompareVerticalLineLongClickEvent
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig

class AnalyticsObserver(
    private val inner: ComparePosturesViewModel,
    private val target: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (target) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                value as Boolean
                // Dot mapping is refreshed on every change, both true and false, but only true
                // logs the event.
                inner.updateDotMappingData()
                if (value) inner.analyticsService.logEvent(CompareShowSegmentsClickEvent)
            }
            1 -> {
                // Any non-null config logs a click, and a null config logs nothing.
                value as GridConfig?
                if (value != null) inner.analyticsService.logEvent(CompareGridClickEvent.INSTANCE)
            }
            2 -> {
                value as VerticalLineConfig?
                if (value != null) inner.analyticsService.logEvent(CompareVerticalLineClickEvent)
            }
            3 -> {
                inner.analyticsService.logEvent(CompareGridLongClickEvent.INSTANCE)
            }
            else -> {
                inner.analyticsService.logEvent(CompareVerticalLineLongClickEvent)
            }
        }
    }
}
