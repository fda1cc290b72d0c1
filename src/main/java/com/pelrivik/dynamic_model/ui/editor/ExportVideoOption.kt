/*
 * An option callback that logs the export-video analytics event and posts the current video file
 * on pdfExportState.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorExportVideoClickEvent
import com.dalletec.presentation.commons.extensions.postEvent

private class ExportVideoOption(
    private val model: DynamicModelEditorViewModel
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        model.analyticsService.logEvent(DynamicEditorExportVideoClickEvent.INSTANCE)
        // With no video file set it returns without posting, though the event has already been
        // logged.
        model.pdfExportState.postEvent(model.videoFile.value ?: return)
    }
}
