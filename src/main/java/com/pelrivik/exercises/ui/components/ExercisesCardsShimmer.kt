/*
 * Fills the screen with placeholder cards in the same two-column grid with 8 dp padding that the
 * loaded exercise cards use, so the layout keeps its shape during loading.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ExercisesCardsShimmer() {
    // placeholder grid shown while loading (2 columns)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp)
    ) {
        // 8 loading placeholders
        repeat(8) {
            // Each placeholder takes one column, so the eight fill four full rows.
            item(span = { GridItemSpan(1) }) {
                // fillMaxWidth stretches each placeholder across the full width of its cell.
                ExerciseCardShimmer(
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
