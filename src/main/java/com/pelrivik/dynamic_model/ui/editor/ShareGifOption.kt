/*
 * Logs the export click first, then posts a share request holding the current frame, the active
 * component indices and the keys of the analysis results.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorExportGifClickEvent
import com.dalletec.presentation.commons.extensions.postEvent

internal class ShareGifOption(
    private val model: DynamicModelEditorViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        model.analyticsService.logEvent(DynamicEditorExportGifClickEvent.INSTANCE)
        // Missing values fall back to frame 0 and empty lists, so the holder is always posted,
        // even before any data has loaded.
        model.shareVideo.postEvent(
            DynamicModelEditorViewModel.ShareVideoHolder(
                currentPosition = model.currentFrameLive.value ?: 0,
                componentsPos = model.componentMapManager.activeIndicesLiveData.value.orEmpty(),
                dynamicMethodComponentsPos = model.analysisResults.value?.keys.orEmpty().toList()
            )
        )
    }
}
