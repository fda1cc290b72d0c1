/*
 * Builds a tappable patient row from a Patient and an optional local photo file. Coil loads the
 * file asynchronously, and the caller decides what a tap does through the callback, which receives
 * the same patient.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.dalletec.domain.model.Patient

import java.io.File

/**
 * Row for one patient of a list: a 48 dp circular avatar (the face photo, or the first two letters
 * of the name when there is none) beside the name. Tapping the row calls onClick with this patient.
 */
@Composable
fun ClientItem(
    patient: Patient,
    imageUrl: File?,
    onClick: (Patient) -> Unit
) {
    // Because clickable comes before padding, the whole padded row takes taps, not just the avatar
    // and name.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(patient) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The circle clip covers the child as well, so a square photo shows round inside the 2 dp
        // black ring, and the fixed 48 dp size keeps every avatar the same whatever the name's
        // length.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .border(2.dp, color = Color.Black, CircleShape)
        ) {
            // also returns the non-null file, so the elvis branch runs only for null: "Ana" then
            // gives "An", a one-letter name gives that letter, and an empty name leaves the circle
            // blank.
            imageUrl?.also {
                Image(painter = rememberAsyncImagePainter(it), "", modifier = Modifier.fillMaxSize())
            } ?: Text(patient.name.take(2), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
        }
        Text(
            text = patient.name,
            modifier = Modifier.padding(start = 12.dp),
            style = MaterialTheme.typography.body1
        )
    }
}
