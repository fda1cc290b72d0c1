/*
 * Draws a section label as bold white h6 text on a rounded pill filled with SubHeaderBackground,
 * inset from the start edge.
 */
package com.dalletec.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalletec.presentation.compose.SubHeaderBackground

@Composable
fun SubHeaderItem(text: String) {
    // Modifier order matters here: the first padding is an outer margin outside the pill,
    // background then paints the pill, and the second padding is the inner space between the
    // pill's edge and the text. RoundedCornerShape(30) rounds each corner by 30 percent of the
    // shorter side.
    Text(
        text = text,
        Modifier
            .wrapContentSize()
            .padding(start = 24.dp, top = 8.dp, bottom = 8.dp)
            .background(SubHeaderBackground, RoundedCornerShape(30))
            .padding(horizontal = 12.dp, vertical = 2.dp), fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h6.copy(color = Color.White)
    )
}
