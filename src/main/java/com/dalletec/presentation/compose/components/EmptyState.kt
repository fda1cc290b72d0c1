/*
 * Composes a placeholder that fills its space. The caller's modifier comes first and fillMaxSize
 * and 24 dp padding are appended to it, so the column always fills the area and centres the image
 * and message both ways.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * An illustration with a short message below it, centred in the space it is given.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    image: Painter,
    description: String,
    imageColorFilter: ColorFilter? = null,
) = Column(
    modifier = modifier
        .fillMaxSize()
        .padding(24.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // With no content description, accessibility services skip the image and the text carries the
    // message; imageColorFilter, when given, tints it.
    Image(
        painter = image,
        contentDescription = null,
        colorFilter = imageColorFilter,
    )
    // Centred text alignment keeps every wrapped line of a long message centred, not only the
    // block as a whole.
    Text(
        text = description,
        style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Center),
        modifier = Modifier.padding(top = 16.dp),
    )
}
