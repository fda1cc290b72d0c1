/*
 * Holds the screen states the view model emits, and the fragment draws each one in its own branch.
 */
package com.pelrivik.exercises.ui.exercises

import com.pelrivik.exercises.domain.model.ExerciseModel

sealed class UiState {
    object Loading : UiState()
    object Empty : UiState()
    data class Success(val items: List<ExerciseModel>) : UiState()
    class Error(throwable: Throwable) : UiState()
}
