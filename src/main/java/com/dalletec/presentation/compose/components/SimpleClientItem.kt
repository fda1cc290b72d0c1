/*
 * Renders one patient as a fixed 80 by 120 dp tappable tile, with a 60 dp circular avatar above
 * the patient's bold name. The avatar shows the given face file, loaded asynchronously through
 * Coil, or the name's first two characters when no file is passed. Tapping anywhere in the tile
 * hands the same patient back through the callback, so the caller decides what a selection means.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.dalletec.domain.model.Patient

import java.io.File

@Composable
fun SimpleClientItem(
    patient: Patient,
    faceFile: File?,
    onClick: (Patient) -> Unit
) {
    // The two padding calls stack to 8 dp on each side and 8 dp on top, leaving 64 dp of the 80 dp
    // width for the 60 dp avatar. Clickable comes before the size modifiers, so the whole 80 by
    // 120 area, padding included, responds to taps.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clickable { onClick(patient) }
            .width(80.dp)
            .height(120.dp)
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .padding(top = 8.dp)
    ) {
        // also returns faceFile itself, so the elvis branch runs only when faceFile is null; a
        // non-null file that cannot be read still takes the image branch.
        faceFile?.also {
            Row(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(2.dp, color = Color.Black, CircleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clip on the enclosing Row crops the image to the circle, and fillMaxSize
                // stretches the Image to the 60 dp box.
                Image(
                    painter = rememberAsyncImagePainter(it), "", modifier = Modifier.fillMaxSize()
                )
            }
        } ?: kotlin.run {
            // Initials placeholder when there is no face photo
            Row(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .border(2.dp, color = Color.Black, CircleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // take(2) returns the whole name when it is shorter than two characters and an
                // empty string for an empty name; "Ana" shows "An", and case is kept. Horizontal
                // centering comes from fillMaxWidth with TextAlign.Center, and vertical centering
                // comes from the Row.
                Text(
                    patient.name.take(2), Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        // fillMaxSize spans the 64 dp inner width, so the centered name sits under the avatar and
        // wraps within that width.
        Text(text = patient.name,
            Modifier
                .fillMaxSize()
                .padding(top = 4.dp, bottom = 0.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2)
    }
}
