/*
 * Turns a CardsModel into a single horizontal row of card buttons, one per card in the model's
 * list order. Each button's tap logs that card's analytics event and then opens a deep link. The
 * nested Factory matches CardsModel data and injects the link handler and logger.
 */
package com.dalletec.presentation.custom.section

import android.net.Uri
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.CardButtonItem
import com.dalletec.presentation.custom.item.HorizontalListItem
import com.dalletec.presentation.deeplink.DeepLinkHandler
import sections.Section
import factories.SectionFactory
import sectionmodels.CardsModel

class CardsButtonsSection(
    model: CardsModel,
    deepLinkProcessor: DeepLinkHandler,
    analyticsService: AnalyticsLogger
) : Section() {

    init {
        val buttons = mutableListOf<CardButtonItem>()

        // An empty card list still yields a row item, just with no buttons in it.
        model.cards.forEach { card ->
            buttons.add(CardButtonItem(card) {
                // The event comes from the card captured by this loop iteration, while the link
                // below comes from the value the item hands to the callback; this event is logged
                // without a null check.
                analyticsService.logEvent(AnalyticsEvent(card.analyticsEvent))
                deepLinkProcessor.handleUri(Uri.parse(it.deeplink))
            })
        }

        add(HorizontalListItem(buttons))
    }

    class Factory(
        private val deepLinkProcessor: DeepLinkHandler,
        private val analyticsService: AnalyticsLogger
    ) : SectionFactory {
        override fun matches(data: Any): Boolean = data is CardsModel

        override fun create(host: HostFragmentProvider, data: Any): Section {
            // The cast throws ClassCastException unless matches accepted this data first.
            return CardsButtonsSection(data as CardsModel, deepLinkProcessor, analyticsService)
        }
    }
}
