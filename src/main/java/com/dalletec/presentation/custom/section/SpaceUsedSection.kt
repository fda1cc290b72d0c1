/*
 * Shows a space-used item built from a SpaceUsedModel and the host provider. When the item reports
 * a tap, the section logs any analytics event the passed value carries and forwards its deep link
 * to the handler. Unlike the other factories in these files, this Factory passes create's host
 * argument into the section.
 */
package com.dalletec.presentation.custom.section

import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.space_used.SpaceUsedItem
import com.dalletec.presentation.deeplink.DeepLinkHandler
import sections.Section
import factories.SectionFactory
import sectionmodels.SpaceUsedModel

class SpaceUsedSection(
    host: HostFragmentProvider, model: SpaceUsedModel,
    deepLinkProcessor:
    DeepLinkHandler,
    analyticsService: AnalyticsLogger
) : Section() {
    init {
        add(
            SpaceUsedItem(host, model) {
                // The event and link come from the value the item passes back, not from the model
                // directly.
                it.analytics?.let { analyticsEvent ->
                    analyticsService.logEvent(AnalyticsEvent(analyticsEvent))
                }
                // The raw deep link goes to handleLink with a null second argument, with no Uri
                // parsing step.
                deepLinkProcessor.handleLink(it.deeplink, null)
            }
        )
    }

    class Factory(
        private val analyticsService: AnalyticsLogger,
        private val deepLinkProcessor: DeepLinkHandler
    ) :
        SectionFactory {
        override fun matches(data: Any): Boolean = data is SpaceUsedModel

        /**
         * The cast throws ClassCastException unless matches returned true for this data.
         */
        override fun create(host: HostFragmentProvider, data: Any): Section {
            return SpaceUsedSection(
                host,
                data as SpaceUsedModel,
                deepLinkProcessor,
                analyticsService
            )
        }
    }
}
