/*
 * Supplies one shared composable lambda for the loading slot of a Coil SubcomposeAsyncImage. It
 * receives the Loading state but does not read it, so every loading phase draws the same spinner.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object `ComposableSingletons$ExerciseCardKt` {
  // Centered 40dp progress indicator shown while the exercise image loads
  public val progressContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
      {
      Box(Modifier.fillMaxSize()) {
      Box(Modifier.size(40.dp).align(Alignment.Center)) {
      CircularProgressIndicator()
      }
      }
      }

}
