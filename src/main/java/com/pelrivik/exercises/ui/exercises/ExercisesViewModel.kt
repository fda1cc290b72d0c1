/*
 * Loads exercises for the model's body parts as soon as the view model is created and publishes
 * the outcome as UiState. Each instance logs one analytics event, then starts a fetch in
 * viewModelScope.
 */
package com.pelrivik.exercises.ui.exercises

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ExercisesDetailsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.FetchExercisesUseCase

class ExercisesViewModel(
        private val fetchExercisesUseCase: FetchExercisesUseCase,
        analyticsService: AnalyticsLogger,
        val homeExerciseModel: HomeExerciseModel
) : ViewModel() {

    /**
     * The flow starts as Loading, so the first collection shows the shimmer.
     */
    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    init {
        analyticsService.logEvent(ExercisesDetailsEvent.INSTANCE)

        // The fetch is cancelled if the view model is cleared before it finishes.
        viewModelScope.launch {
            val fetchExercisesParams = FetchExercisesUseCase.Params(
                    bodyParts = homeExerciseModel.bodyParts
            )
            // A list of three exercises becomes Success, an empty list becomes Empty, and an
            // exception becomes Error.
            fetchExercisesUseCase.execute(fetchExercisesParams).let { result ->
                result.getOrNull()
                        ?.let { uiState.value = if (it.isNotEmpty()) UiState.Success(it) else UiState.Empty }
                result.exceptionOrNull()
                        ?.let { uiState.value = UiState.Error(it) }
            }
        }
    }
}
