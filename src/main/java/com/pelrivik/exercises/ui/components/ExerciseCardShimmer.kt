/*
 * Draws a plain grey rounded box in place of an exercise card, using the same 8dp padding, 230dp
 * height and 8dp corners as the card.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

@Composable
fun ExerciseCardShimmer(modifier: Modifier = Modifier) {
    // Unlike the card, this box fills the available width itself. Shimmer comes before clip and
    // background, so the animated effect covers the rounded grey box.
    Box(
        modifier =
            modifier
                .padding(8.dp)
                .fillMaxWidth()
                .height(230.dp)
                .shimmer()
                .clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray),
    )
}
