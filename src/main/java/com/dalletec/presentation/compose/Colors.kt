package com.dalletec.presentation.compose

import androidx.compose.ui.graphics.Color

// The Compose colours of the app's screens; the ones ColorPalette holds are read from it.

val primaryColor = ColorPalette.primaryColor

val secondaryColor = ColorPalette.secondaryColor

val outlineColor = ColorPalette.outlineColor

val errorColor = ColorPalette.errorColor

val iconColor = Color(0xCC000000)

val warningColor = Color(0xFFFFC107)

val shadowColor = ColorPalette.shadowColor

val noticeBackground = ColorPalette.lightGrayColor

val SubHeaderBackground = ColorPalette.dividerColor

val BackgroundHome = ColorPalette.lightGrayColor

val TextLevelTwo = ColorPalette.hintColor

// The plans screen: one colour per plan, the card border, the badge and the professional card's gradient.
val PlanFree = Color(0xFF607D8B)

val PlanExtended = ColorPalette.secondaryColor

val PlanProfessional = Color(0xFF3F2A8C)

val PlanText = ColorPalette.darkGrayColor

val PlanBorder = ColorPalette.borderColor

val PlanBadge = warningColor

val ProfessionalGradientStart = PlanProfessional

val ProfessionalGradientEnd = Color(0xFF7B5CD6)
