/*
 * Renders the exercises as a scrolling two-column grid of cards, each passing its own exercise to
 * the caller's click handler.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelrivik.exercises.domain.model.ExerciseModel

@Composable
fun ExercisesCards(
    exercises: List<ExerciseModel>,
    onExerciseClick: (ExerciseModel) -> Unit
) {

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp)
    ) {
        // Each exercise takes one column in list order, so five exercises fill three rows and the
        // last row holds a single card.
        exercises.forEach { exercise ->
            item(span = { GridItemSpan(1) }) {
                // The click lambda captures this exercise, so the handler receives the tapped
                // model itself.
                ExerciseCard(
                    text = exercise.title,
                    imageUrl = exercise.imageUrl,
                    onClick = { onExerciseClick(exercise) },
                    modifier = Modifier
                )
            }
        }
        // Trailing item spanning both columns
        item(span = { GridItemSpan(2) }) {
        }
    }
}
