/*
 * Holds the edit form for one exercise, starting from its stored series, weight and duration with
 * no errors and update enabled. Each field edit is validated, which sets that field's error and
 * recomputes updateEnabled. Delete and update only emit one-off events carrying the exercise id,
 * and any collector of events acts on them.
 */
package com.pelrivik.exercises.ui.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelrivik.exercises.domain.model.ExerciseEditResultModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.UiText

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ExerciseEditViewModel(
    val exerciseModel: ExerciseModel,
) :  ViewModel() {

    val uiState = MutableStateFlow(
        ExerciseEditUiState(
            series = exerciseModel.details.series,
            weight =exerciseModel.details.weight,
            duration = exerciseModel.details.duration,
            seriesError = null,
            weightError = null,
            durationError =null,
            updateEnabled = true,
        )
    )

    /**
     * With no replay or buffer, an event emitted while no collector is subscribed is lost.
     */
    val events = MutableSharedFlow<ExerciseEditEvent>()

    fun delete() {
        viewModelScope.launch {
            events.emit(
                ExerciseEditEvent.Deleted(
                    exerciseId = exerciseModel.id,
                    name = exerciseModel.title
                )
            )
        }
    }

    fun update() {
        viewModelScope.launch {
            // The state is read when the coroutine runs, so the result holds the text current at
            // that moment.
            val state = uiState.value
            events.emit(
                ExerciseEditEvent.Updated(
                    result = ExerciseEditResultModel(
                        exerciseId = exerciseModel.id,
                        series = state.series,
                        weight = state.weight,
                        duration = state.duration
                    )
                )
            )
        }
    }

    /**
     * Each field is required: a blank one shows its error, and update stays off while any field
     * has one.
     */
    fun updateSeries(series: String) = uiState.update {
        it.copy(series = series, seriesError = requiredError(series)).withUpdateEnabled()
    }

    fun updateWeight(weight: String) = uiState.update {
        it.copy(weight = weight, weightError = requiredError(weight)).withUpdateEnabled()
    }

    fun updateDuration(duration: String) = uiState.update {
        it.copy(duration = duration, durationError = requiredError(duration)).withUpdateEnabled()
    }

    /**
     * Whitespace-only input such as "  " counts as blank and gets the required error.
     */
    private fun requiredError(value: String): UiText? =
        if (value.isBlank()) UiText.ResourceText(R.string.error_field_required) else null

    /**
     * Example: a blank series sets seriesError, so updateEnabled stays false until series is
     * non-blank again, even if weight and duration are valid.
     */
    private fun ExerciseEditUiState.withUpdateEnabled() =
        copy(updateEnabled = seriesError == null && weightError == null && durationError == null)
}
