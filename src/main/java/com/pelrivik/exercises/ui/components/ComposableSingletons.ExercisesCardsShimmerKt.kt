/*
 * Holds one shared lazy grid item lambda that draws a single ExerciseCardShimmer placeholder
 * without passing it any arguments.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ExercisesCardsShimmerKt` {
  public val shimmerItem: @Composable LazyGridItemScope.() -> Unit =
      {
      ExerciseCardShimmer()
      }

}
