/*
 * Turns ColorPalette's values into Compose Colors once and adds fixed colours that the palette
 * doesn't hold.
 */
package com.dalletec.presentation.compose

import androidx.compose.ui.graphics.Color

// The Compose colours of the app's screens; the ones ColorPalette holds are read from it.

val primaryColor = Color(ColorPalette.primaryColor.toULong())

val secondaryColor = Color(ColorPalette.secondaryColor.toULong())

val outlineColor = Color(ColorPalette.outlineColor.toULong())

val errorColor = Color(ColorPalette.errorColor.toULong())

/**
 * The fixed colours are 0xAARRGGBB longs, so 0xCC000000 is black at 204 of 255 alpha, about 80%.
 */
val iconColor = Color(0xCC000000)

val warningColor = Color(0xFFFFC107)

val shadowColor = Color(0x66000000)

val noticeBackground = Color(ColorPalette.lightGrayColor.toULong())

val SubHeaderBackground = Color(ColorPalette.dividerColor.toULong())
