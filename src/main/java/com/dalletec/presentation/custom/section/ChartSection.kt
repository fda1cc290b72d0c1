/*
 * Wraps a ChartSectionModel in a section holding exactly one chart item, with no tap handling. Its
 * Factory claims ChartSectionModel data and builds the section with the injected logger.
 */
package com.dalletec.presentation.custom.section

import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.domain.model.sections.ChartSectionModel
import com.dalletec.presentation.commons.HostFragmentProvider
import com.dalletec.presentation.custom.item.ChartSectionItem
import sections.Section
import factories.SectionFactory

class ChartSection(model: ChartSectionModel, analyticsService: AnalyticsLogger) : Section() {
    init {
        add(ChartSectionItem(model))
    }

    class Factory(private val analyticsService: AnalyticsLogger) : SectionFactory {
        override fun matches(data: Any): Boolean = data is ChartSectionModel

        /**
         * Requires data already accepted by matches, since the cast throws otherwise.
         */
        override fun create(host: HostFragmentProvider, data: Any): Section {
            return ChartSection(data as ChartSectionModel, analyticsService)
        }

    }
}
