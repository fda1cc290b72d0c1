/*
 * Holds the first-result screen state: the loaded result and its posture evaluator, both null
 * until loaded.
 */
package com.pelrivik.event.ui.first_result

import app.event.model.EventFirstResultModel
import com.dalletec.domain.posture.PostureEvaluator

data class EventFirstResultUiState(
    val result: EventFirstResultModel? = null,
    val postureManager: PostureEvaluator? = null,
)
