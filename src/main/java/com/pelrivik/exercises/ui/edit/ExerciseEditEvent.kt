/*
 * Events from the edit screen: a deletion naming the exercise, or an update carrying edited
 * values.
 */
package com.pelrivik.exercises.ui.edit

import com.pelrivik.exercises.domain.model.ExerciseEditResultModel

sealed class ExerciseEditEvent {
    class Deleted(
        val exerciseId: String,
        val name: String
    ) : ExerciseEditEvent()
    class Updated(
        val result: ExerciseEditResultModel
    ) : ExerciseEditEvent()
}
