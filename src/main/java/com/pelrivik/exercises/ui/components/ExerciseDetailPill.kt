/*
 * Shows a short text as a bold white caption on a rounded badge with a fixed width of 70dp,
 * coloured with the palette's secondary colour.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalletec.presentation.compose.ColorPalette

@Composable
fun ExerciseDetailPill(
    modifier: Modifier = Modifier,
    text: String,
) {
    // ColorPalette.secondaryColor is converted to ULong and passed directly as Color's packed
    // internal value.
    Box(
        modifier =
            modifier
            .width(70.dp)
                .background(color = Color(ColorPalette.secondaryColor.toULong()), shape = RoundedCornerShape(8.dp)),
    ) {
        // With 8dp of horizontal padding on each side, the text gets 54dp of the 70dp width.
        // Longer text wraps onto more lines because maxLines is not set, and the box grows in
        // height to fit it.
        Text(
            text = text,
            modifier =
                Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .align(Alignment.Center),
            color = Color.White,
            style = MaterialTheme.typography.caption,
            fontWeight = FontWeight.W700,
        )
    }
}
