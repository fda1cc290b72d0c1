/*
 * Shared state for the exercise report: a list of chosen exercises and a count that mirrors the
 * list's size.
 */
package com.pelrivik.exercises.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelrivik.exercises.domain.model.ExerciseModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The exercises chosen for the report, shared by the screens of ExercisesActivity.
 */
class ExercisePdfViewModel : ViewModel() {

    val exercises = MutableStateFlow<List<ExerciseModel>>(emptyList())
    val selectedExercises get() = exercises

    val counter = MutableStateFlow(0)
    val selectedCount get() = counter

    init {
        // The badge follows the list, also when the report sheet edits or removes an exercise.
        viewModelScope.launch {
            // Runs for the view model's lifetime. A list of three sets the count to 3, and a write
            // to counter alone lasts only until the list changes.
            exercises.collect { counter.value = it.size }
        }
    }
}
