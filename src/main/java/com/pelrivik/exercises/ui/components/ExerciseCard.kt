/*
 * Shows a tappable exercise card: an image loaded from imageUrl with Coil fills the top, and the
 * label is drawn in white capitals over a dark gradient at the bottom. The caller's modifier gets
 * padding, a fixed height and the click handler added to it, so the card's width comes from the
 * caller.
 */
package com.pelrivik.exercises.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage

@Composable
fun ExerciseCard(
    modifier: Modifier,
    text: String,
    imageUrl: String,
    onClick: () -> Unit,
) {
    // Clickable is applied after padding, so only the area inside the 8dp margin reacts to taps,
    // and each tap calls onClick once.
    Card(
        modifier =
            modifier
                .padding(8.dp)
                .height(230.dp)
                .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        elevation = 4.dp,
    ) {
        Box {
            // The image takes the top 200dp of the 230dp card and is cropped to fill that width.
            // While it loads, a spinner is centred in that 200dp area. The remaining 30dp below
            // the image is covered by the overlay that follows.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .align(Alignment.TopCenter),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                loading = { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) },
            )

            // Gradient overlay that keeps the label readable on top of the image
            Box(
                modifier =
                    Modifier
                .fillMaxSize()
                        .background(
                            brush =
                                Brush.verticalGradient(
                                    colorStops =
                                        *arrayOf(0.5f to Color.Transparent, 0.9f to Color.Black),
                                ),
                        ),
            ) {
                // The overlay fills the whole 230dp card. Its gradient stays clear down to 0.5 of
                // the height (115dp), darkens to black by 0.9 (207dp) and stays black to the
                // bottom. This label box is 50dp tall, pinned to the bottom edge, and shows the
                // text in capitals, centred, so it sits on the darkest part.
                Text(
                    text = text.uppercase(),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .padding(8.dp)
                            .align(Alignment.BottomCenter),
                    style = MaterialTheme.typography.body1,
                    color = Color.White,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    maxLines = 3,
                )
            }
        }
    }
}
