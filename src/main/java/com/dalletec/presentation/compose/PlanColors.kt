/*
 * Fixed ARGB colours for the plan cards and the settings screens; only BackgroundHome comes from
 * ColorPalette, through its packed value.
 */
package com.dalletec.presentation.compose

import androidx.compose.ui.graphics.Color

// The plan cards' colours (free, extended, professional) and the settings screen's background and
// second-level text.

val PlanFree = Color(0xFF607D8B)

val PlanExtended = Color(0xFF1565C0)

val PlanProfessional = Color(0xFFFFA000)

val PlanBadge = Color(0xFFE53935)

val PlanBorder = Color(0xFFE0E0E0)

val PlanText = Color(0xFF212121)

/**
 * The two ends of the professional plan's gradient.
 */
val ProfessionalGradientStart = Color(0xFF091C3A)

val ProfessionalGradientEnd = Color(0xFF336699)

val BackgroundHome = Color(ColorPalette.lightGrayColor.toULong())

val TextLevelTwo = Color(0xFF757575)
