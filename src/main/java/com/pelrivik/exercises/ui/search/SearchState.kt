/*
 * Describes each stage of an exercise search, with each stage carrying its query text.
 */
package com.pelrivik.exercises.ui.search

import com.pelrivik.exercises.domain.model.ExerciseModel

sealed class SearchState {
    var query : String = ""
    class Loading : SearchState()
    object Idle : SearchState()
    object Empty : SearchState()
    class Error(val error: Throwable) : SearchState()
    class Success(val exercises: List<ExerciseModel>) : SearchState()
}
