/*
 * Shared card styling: the outline colour of a selected card and a 4 dp elevation.
 */
package com.dalletec.presentation.compose

import androidx.compose.ui.unit.dp

// The app's main colour, as the outline of a selected card.
val Principal = primaryColor

val CardElevation = 4.dp
