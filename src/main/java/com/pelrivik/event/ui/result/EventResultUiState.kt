/*
 * Holds the result screen state; both fields start null and stay so until the view model finishes
 * loading.
 */
package com.pelrivik.event.ui.result

import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.posture.PostureEvaluator

data class EventResultUiState(
    val postureModel: EventPostureModel? = null,
    val postureManager: PostureEvaluator? = null
)
