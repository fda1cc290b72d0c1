/*
 * Builds a section holding one banner item from a BannerModel. Tapping the banner logs the model's
 * analytics event when one is set, then opens the model's deep link. The nested Factory picks this
 * section by model type and supplies the logger and link handler.
 */
package com.dalletec.presentation.custom.section

import android.net.Uri
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.BannerItem
import com.dalletec.presentation.deeplink.DeepLinkHandler
import sections.Section
import factories.SectionFactory
import app.model.BannerModel

class BannerSection(
    model: BannerModel,
    deepLinkProcessor: DeepLinkHandler,
    analyticsService: AnalyticsLogger,
) : Section() {
    init {
        add(BannerItem(model) {
            // Logging runs before the link is handled, so the event is sent first; a null event
            // skips only the logging, never the navigation.
            model.analyticsEvent?.let {
                analyticsService.logEvent(AnalyticsEvent(it))
            }
            deepLinkProcessor.handleUri(Uri.parse(model.deeplink))
        })
    }

    class Factory(
        private val analyticsService: AnalyticsLogger,
        private val deepLinkProcessor: DeepLinkHandler
    ) : SectionFactory {
        override fun matches(data: Any): Boolean = data is BannerModel

        /**
         * The cast throws ClassCastException for any other type, so call this only after matches
         * returned true for the same data.
         */
        override fun create(host: HostFragmentProvider, data: Any): Section =
            BannerSection(data as BannerModel, deepLinkProcessor, analyticsService)
    }
}
