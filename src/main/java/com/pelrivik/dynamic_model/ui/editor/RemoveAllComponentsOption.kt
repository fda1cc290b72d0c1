/*
 * Handles the remove-all option by showing a confirmation dialog built from string resources,
 * logging the click and clearing the chart selection.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorRemoveAllFramesClickEvent
import com.dalletec.posture.R

internal class RemoveAllComponentsOption(
    private val model: DynamicModelEditorViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // Only the dialog is shown here; this method removes no components itself.
        model.showResourceDialog(
            titleRes = R.string.dynamic_editor_clean_all_components,
            msgRes = R.string.dynamic_editor_clean_all_description,
            positiveBtnTextRes = R.string.dynamic_editor_clean,
            negativeBtnTextRes = R.string.common_cancel,
            dialogTag = "REMOVE_ALL_DIALOG_TAG"
        )
        model.analyticsService.logEvent(DynamicEditorRemoveAllFramesClickEvent)
        // The chart selection is cleared at once, before any answer to the dialog.
        model.chartSelection.value = null
    }
}
