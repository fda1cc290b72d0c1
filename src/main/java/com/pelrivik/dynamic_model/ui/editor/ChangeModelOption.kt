/*
 * Handles the advanced analysis click by posting a unit event on changeModel and then logging the
 * matching analytics event.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorAdvancedAnalysisClickEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

internal class ChangeModelOption(
    private val model: DynamicModelEditorViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        model.changeModel.postUnitEvent()
        model.analyticsService.logEvent(DynamicEditorAdvancedAnalysisClickEvent)
    }
}
