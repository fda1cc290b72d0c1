/*
 * Forwards LiveData changes from PostureResultViewModel according to eventKind. Kinds 0 and 1 log
 * the edit or select analytics event only when the new value is true. Any other kind stores the
 * value as the feature flags of the current posture's featureId.
 */
package com.dalletec.posture_editor_feature.ui.result

import androidx.lifecycle.Observer
import com.dalletec.business.service.analytics.PostureResultEditResultClickEvent
import com.dalletec.business.service.analytics.PostureResultSelectResultClickEvent

class PostureResultObserver(
    private val viewModel: PostureResultViewModel,
    private val eventKind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (eventKind) {
            0 -> {
                // The value is cast to Boolean, so kinds 0 and 1 must only observe Boolean
                // LiveData; any other type throws ClassCastException.
                if (value as Boolean) {
                    viewModel.analyticsService.logEvent(PostureResultEditResultClickEvent)
                }
            }

            1 -> {
                if (value as Boolean) {
                    viewModel.analyticsService.logEvent(PostureResultSelectResultClickEvent)
                }
            }

            else -> viewModel.prefs.saveFeatureFlags(
                viewModel.postureModel.featureId, value as Map<String, Boolean>
            )
        }
    }
}
