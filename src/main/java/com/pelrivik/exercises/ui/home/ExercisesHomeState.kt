/*
 * Screen states for the exercise home: Loading, Success with its items, or Error, whose throwable
 * is a constructor parameter only and is not kept as a property.
 */
package com.pelrivik.exercises.ui.home

import com.pelrivik.exercises.domain.model.HomeExerciseModel

sealed class ExercisesHomeState {
    class Success(val items: List<HomeExerciseModel>): ExercisesHomeState()
    class Error(error: Throwable): ExercisesHomeState()
    object Loading: ExercisesHomeState()
}
