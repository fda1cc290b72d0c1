/*
 * Shows a full-screen error state: an image, a bold centered title and a centered description sit
 * in a column near the middle, with an optional full-width button pinned to the bottom. The caller
 * supplies the painter and texts; the button label defaults to the shared reload string and the
 * click handler defaults to doing nothing.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppButton

/**
 * Default arguments are evaluated inside the composition, so the stringResource default resolves
 * against the current locale on each recomposition unless a label is passed in.
 */
@Composable
fun showErrorState(
    imagePainter: Painter,
    titleText: String,
    descriptionText: String,
    buttonText: String = stringResource(R.string.common_reload),
    onButtonClick: () -> Unit = {},
    showButton: Boolean = true,
) = Box(
    modifier = Modifier
        .fillMaxSize()
        .padding(24.dp),
) {
    // The Column is centered in the Box together with its 200dp bottom padding, so its visible
    // content sits about 100dp above true center, which leaves clear space for the bottom button.
    Column(
        modifier = Modifier
            .align(alignment = Alignment.Center)
            .padding(bottom = 200.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it; fillMaxWidth scales it to the padded screen width.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = titleText,
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )
        Text(
            text = descriptionText,
            style = MaterialTheme.typography.body1.copy(
                textAlign = TextAlign.Center,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
        )
    }
    // The button is a sibling of the Column rather than a child, so it stays at the bottom
    // whatever the content height; when showButton is false, onButtonClick is never wired to
    // anything.
    if (showButton) {
        AppButton(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            text = buttonText,
        )
    }
}
