/*
 * Screen state for the details view, holding the exercise being shown.
 */
package com.pelrivik.exercises.ui.details

import com.pelrivik.exercises.domain.model.ExerciseModel

data class ExercisesDetailsUiState(
    val model: ExerciseModel
)
