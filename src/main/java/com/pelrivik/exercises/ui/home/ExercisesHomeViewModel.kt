/*
 * Drives the exercise home screen: when the view model is created it logs an analytics event, then
 * fetches the home exercises once in the view model's coroutine scope and publishes the outcome
 * through uiState, which starts as Loading.
 */
package com.pelrivik.exercises.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ExercisesDetailsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.FetchHomeExercisesUseCase

class ExercisesHomeViewModel(
    private val fetchHomeExercisesUseCase: FetchHomeExercisesUseCase,
    analyticsService: AnalyticsLogger
) : ViewModel() {

    val uiState: MutableStateFlow<ExercisesHomeState> = MutableStateFlow(ExercisesHomeState.Loading)

    init {
        analyticsService.logEvent(ExercisesDetailsEvent.INSTANCE)

        viewModelScope.launch {
            fetchHomeExercisesUseCase.execute(Unit).apply {
                getOrNull()?.let { items ->
                    uiState.value = ExercisesHomeState.Success(items)
                }

                // This check runs after the value branch, so if both a value and an exception were
                // present, Error would win; if neither is present, uiState stays Loading.
                exceptionOrNull()?.let {
                    uiState.value = ExercisesHomeState.Error(it)
                }
            }
        }
    }
}
