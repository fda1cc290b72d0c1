/*
 * Shows a dismissible warning item for a WarningSectionModel, gated by a boolean preference keyed
 * by the model's id. The item gets two callbacks. The open action logs any analytics event,
 * follows any deep link and removes the item. The dismiss action records the id through the
 * preferences service and then removes the item. currentItem links both callbacks to the item they
 * remove.
 */
package com.dalletec.presentation.custom.section

import adapter.Item
import app.model.WarningSectionModel
import sections.Section
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.WarningItem
import com.dalletec.presentation.deeplink.DeepLinkHandler
import com.dalletec.business.service.PreferencesService
import factories.SectionFactory

class WarningSection(
    model: WarningSectionModel,
    deepLinkProcessor: DeepLinkHandler,
    analyticsService: AnalyticsLogger,
    preferencesService: PreferencesService,
) :
    Section() {
    /**
     * Stays null when the preference check fails; the section is then created empty and there is
     * nothing to remove.
     */
    var currentItem: Item<*>? = null

    init {
        // The warning removes itself once it has been opened or dismissed
        if (preferencesService.getBoolean(model.id)) {
            val item = WarningItem(model, {
                it.analyticsEvent?.let { analytics ->
                    analyticsService.logEvent(AnalyticsEvent(analytics))
                }
                it.deepLink?.let {
                    deepLinkProcessor.handleLink(it, null)
                }
                // currentItem is read when the callback runs, not when the lambda is built, so it
                // sees the item assigned below; if it were still null, the removal is skipped.
                currentItem?.let { remove(it) }
            }, {
                // Only dismissal records the id; the open action does not write any preference.
                preferencesService.setOnBoardingShown(it.id)
                currentItem?.let { remove(it)}
            })

            add(item)
            currentItem = item
        }
    }

    class Factory(
        private val analyticsService: AnalyticsLogger,
        private val preferencesService: PreferencesService,
        private val deepLinkProcessor: DeepLinkHandler
    ) : SectionFactory {
        override fun matches(data: Any): Boolean = data is WarningSectionModel

        override fun create(host: HostFragmentProvider, data: Any): Section {
            // The cast throws ClassCastException unless matches returned true for this data.
            val model = data as WarningSectionModel
            return WarningSection(model, deepLinkProcessor, analyticsService, preferencesService)
        }

    }
}
