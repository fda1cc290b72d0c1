/*
 * An option callback that ignores its Boolean argument. It logs the export-frame-with-dots
 * analytics event, then posts a unit event on exportFrameWithDotsEvent.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorExportFrameWithDotsClickEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

private class ExportFrameWithDotsOption(
    private val model: DynamicModelEditorViewModel
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.analyticsService.logEvent(DynamicEditorExportFrameWithDotsClickEvent.INSTANCE)
        model.exportFrameWithDotsEvent.postUnitEvent()
    }
}
