/*
 * Draws a centred title in semibold h6 type above a short bar in the theme's primary colour. A
 * private sample renders it inside AppMaterialTheme.
 */
package com.dalletec.presentation.compose.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalletec.presentation.compose.AppMaterialTheme

/**
 * @param text Title body
 * @param modifier Modifier for styling.
 */
@Composable
fun AppTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    // The column centres both children horizontally. Top padding is applied before the background,
    // so only the lower 4dp of the 8dp-tall bar is filled, with a 4dp gap above it.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The explicit fontWeight overrides the weight that comes with the h6 style.
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.h6
        )

        // Bar shown below the title
        Box(
            Modifier
                .width(60.dp)
                .height(8.dp)
                .padding(top = 4.dp)
                .background(MaterialTheme.colors.primary)
        )
    }
}

/**
 * Wrapping the call in AppMaterialTheme makes the MaterialTheme typography and colour lookups
 * resolve within that theme.
 */
@Composable
private fun AppTiTleExample() {
    AppMaterialTheme {
        AppTitle("Evento Demo #1")
    }
}
