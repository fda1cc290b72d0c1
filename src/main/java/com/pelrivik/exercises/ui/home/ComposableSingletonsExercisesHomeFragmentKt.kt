/*
 * Holds two reusable composable lambdas for a lazy grid: one inserts a 40 dp vertical gap, the
 * other draws a placeholder shimmer in the shape of an exercise card.
 */
package com.pelrivik.exercises.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelrivik.exercises.ui.components.ExerciseCardShimmer

val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(40.dp))
}

val shimmerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
    ExerciseCardShimmer()
}
