/*
 * Builds a header section from a TitleModel, showing a title and description in two language
 * variants, and reacts to taps on the header. Both tap actions are optional: the analytics event
 * and the deep link are each acted on only when the model sets them. A model with neither gives a
 * header whose tap does nothing.
 */
package com.dalletec.presentation.custom.section

import android.net.Uri
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.HeaderTitleItem
import com.dalletec.presentation.deeplink.DeepLinkHandler
import sections.Section
import factories.SectionFactory
import sectionmodels.TitleModel

class TitleSection(
    model: TitleModel,
    deepLinkProcessor: DeepLinkHandler,
    analyticsService: AnalyticsLogger
) : Section() {
    init {
        add(
            HeaderTitleItem(
                model.title,
                model.englishTitle ?: model.title,
                model.description,
                model.englishDescription,
            ) {
                if (model.analyticsEvent != null) {
                    analyticsService.logEvent(AnalyticsEvent(model.analyticsEvent))
                }
                if (model.deeplink != null) {
                    // The link is parsed only when present, and is handled after any logging.
                    deepLinkProcessor.handleUri(Uri.parse(model.deeplink))
                }
            }
        )
    }

    class Factory(
        private val analyticsService: AnalyticsLogger,
        private val deepLinkProcessor: DeepLinkHandler
    ) :
        SectionFactory {
        override fun matches(data: Any) = data is TitleModel

        /**
         * The cast throws ClassCastException unless matches accepted this data first.
         */
        override fun create(host: HostFragmentProvider, data: Any): Section =
            TitleSection(data as TitleModel, deepLinkProcessor, analyticsService)
    }


}
