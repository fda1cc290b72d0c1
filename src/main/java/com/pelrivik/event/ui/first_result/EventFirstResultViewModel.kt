/*
 * Loads one result when the view model is built and publishes it, together with its posture
 * feature, through uiState. Both fields stay null until loading ends.
 */
package com.pelrivik.event.ui.first_result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.posture.PostureRepository
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.model.event.CreateEventModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventFirstResultViewModel(
    createEventModel: CreateEventModel?,
    postureEventId: String?,
    generatePosturesManagerUseCase: PostureFeatureRepository,
    repository: PostureRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(EventFirstResultUiState())

    init {
        viewModelScope.launch {
            // A null model falls back to a repository lookup, and a null id is sent as an empty
            // string. A failed lookup ends the coroutine and leaves uiState at its default.
            val result = createEventModel?.result
                ?: repository.fetchUserSession(postureEventId.orEmpty()).getOrNull() ?: return@launch

            val featureId = result.postureEvent.featureId
            // The feature is looked up by the result's featureId, so both fields are set in the
            // same update below.
            val feature = generatePosturesManagerUseCase.getFeature(featureId)

            uiState.update {
                it.copy(
                    result = result,
                    postureManager = feature,
                )
            }
        }
    }
}
