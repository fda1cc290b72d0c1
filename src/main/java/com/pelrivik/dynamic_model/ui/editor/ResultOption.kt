/*
 * Shows the chart results through the view model, then logs the show charts click event.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorShowChartsClickEvent

internal class ResultOption(private val model: DynamicModelEditorViewModel) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        model.showChartResult()
        model.analyticsService.logEvent(DynamicEditorShowChartsClickEvent)
    }
}
