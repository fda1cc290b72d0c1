package com.dalletec.presentation.compose

import androidx.compose.ui.graphics.Color

/**
 * Shared color constants, each computed once when the object is initialized; the getters return
 * those same stored values.
 */
object ColorPalette {

    val primaryColor = Color(4281971624L)
    val surfaceColor = Color(4292938367L)
    val secondaryColor = Color(4281558681L)
    val darkAccentColor = Color(4284761384L)
    val lightGrayColor = Color(4294309365L)
    /**
     * Built from the same input as secondaryColor, so the two stay equal unless one of the inputs
     * is edited.
     */
    val outlineColor = Color(4281558681L)
    val mutedAccentColor = Color(4284764994L)
    val darkGrayColor = Color(4280361249L)
    val dividerColor = Color(4293848814L)
    val disabledColor = Color(838860800)
    val shadowColor = Color(1711276032)
    val hintColor = Color(2566914048L)
    // Uses the same input as highlightColor below; change both together to keep them matching.
    val accentColor = Color(4278455579L)
    val borderColor = Color(4292337380L)
    val textColor = Color(4282961229L)
    val highlightColor = Color(4278455579L)
    val backgroundColor = Color(4278787130L)
    val successColor = Color(4283215696L)
    val errorColor = Color(4294198070L)
    // The user dots are red: the same input as errorColor.
    val overlayColor = Color(4294198070L)
    val cardBorder = Color(4292337380L)
    val cancelButton = Color(4280361249L)
    val detailColor = Color(4281558681L)
}
