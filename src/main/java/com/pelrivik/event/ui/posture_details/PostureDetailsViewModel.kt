/*
 * Holds the details screen's state. On creation it looks up the feature for the card's featureId
 * and copies the result into that state, where the fragment picks it up.
 */
package com.pelrivik.event.ui.posture_details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrivik.event.domain.models.PostureCardModel
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostureDetailsViewModel(
    postureCardModel: PostureCardModel,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
) : ViewModel() {

    val uiState = MutableStateFlow(PostureDetailsUiState(postureCardModel))

    init {
        // Runs in viewModelScope, so the lookup is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val postureManager =
                generatePosturesManagerUseCase.getFeature(postureCardModel.featureId)
            uiState.update { it.copy(postureManager = postureManager) }
        }
    }
}
