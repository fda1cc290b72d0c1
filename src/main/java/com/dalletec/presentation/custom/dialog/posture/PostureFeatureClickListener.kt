/*
 * Handles the feature button on a posture card by logging the see-3D analytics event and then
 * posting a navigation result that carries the feature id on the dialog's view model.
 */
package com.dalletec.presentation.custom.dialog.posture

import com.dalletec.business.service.analytics.PostureModelDialogSee3DModelClickEvent
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.presentation.commons.extensions.postEvent
import app.dialog.PostureFeatureResult

class PostureFeatureClickListener(val dialog: PostureModelsDialog) : (PostureFeatureId) -> Unit {
    override fun invoke(featureId: PostureFeatureId) {
        val viewModel = dialog.viewModel
        viewModel.run {
            analyticsService.logEvent(PostureModelDialogSee3DModelClickEvent)
            // The dialog observes navigationEvent and hands each result to its navigation
            // presenter.
            navigationEvent.postEvent(
                PostureFeatureResult(
                    postureFeatureId = featureId
                )
            )
        }
    }
}
