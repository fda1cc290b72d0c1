/*
 * Keeps one shared lazy grid item lambda that draws nothing but a 40dp-tall Spacer, giving the
 * grid a blank gap.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ExercisesCardsKt` {
  /**
   * Height is the only size set, so the item adds vertical space and no content.
   */
  public val spacerItem: @Composable LazyGridItemScope.() -> Unit =
      {
      Spacer(Modifier.height(40.dp))
      }

}
