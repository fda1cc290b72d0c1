/*
 * Loads the evaluator for an event's posture feature once, on creation. It then publishes that
 * evaluator with the posture model through a state flow that starts empty.
 */
package com.pelrivik.event.ui.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.model.event.EventPostureModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventResultViewModel(
    postureModel: EventPostureModel,
    generatePosturesManagerUseCase: PostureFeatureRepository
) : ViewModel() {

    /**
     * Starts with both fields null, so observers get a value before the lookup completes.
     */
    val uiState: MutableStateFlow<EventResultUiState> =
        MutableStateFlow(EventResultUiState())

    init {
        viewModelScope.launch {
            // Looked up by the model's featureId inside viewModelScope, so the work is cancelled
            // if the view model is cleared first.
            val postureManager = generatePosturesManagerUseCase.getFeature(postureModel.featureId)
            // Replaces the whole state in one step, so observers never see the model without its
            // evaluator.
            uiState.update {
                EventResultUiState(
                    postureModel = postureModel,
                    postureManager = postureManager
                )
            }
        }
    }
}
