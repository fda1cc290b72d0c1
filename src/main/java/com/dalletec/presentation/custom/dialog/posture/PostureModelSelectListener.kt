/*
 * Handles a tap on a posture card by either sending the user to upgrade or reporting the chosen
 * posture through the dialog's view model.
 */
package com.dalletec.presentation.custom.dialog.posture

import androidx.core.os.bundleOf
import com.dalletec.business.service.analytics.PostureModelDialogPostureSelectedEvent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent

class PostureModelSelectListener(private val dialog: PostureModelsDialog) :
    (SelectablePostureModel) -> Unit {

    override fun invoke(model: SelectablePostureModel) {
        val viewModel = dialog.viewModel
        // Disabled models post only the upgrade event. Enabled ones post the posture id for
        // selection, then log its name under POSTURE_ID.
        if (!model.isEnabled) {
            viewModel.upgradeEvent.postUnitEvent()
        } else {
            viewModel.featureSelectionEvent.postEvent(model.postureId)
            viewModel.analyticsService.logEvent(PostureModelDialogPostureSelectedEvent, bundleOf("POSTURE_ID" to model.postureId.name))
        }
    }
}
