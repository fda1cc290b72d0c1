/*
 * Defines the app's Compose color constants as public static longs, each built by ColorKt.Color
 * from a packed literal. Nine are set in their declarations and eleven in the static block, which
 * runs once when the class is first loaded. Eight of them also have static getters that return the
 * field unchanged, so callers can read either the field or its getter.
 */
package com.dalletec.presentation.compose;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {

    public static final long primaryColor = ColorKt.Color(4281971624L);
    public static final long surfaceColor = ColorKt.Color(4292938367L);
    public static final long secondaryColor = ColorKt.Color(4281558681L);
    public static final long darkAccentColor = ColorKt.Color(4284761384L);
    public static final long lightGrayColor = ColorKt.Color(4294309365L);
    /**
     * Uses the same literal as secondaryColor, so the two values are equal.
     */
    public static final long outlineColor = ColorKt.Color(4281558681L);
    public static final long mutedAccentColor = ColorKt.Color(4284764994L);
    public static final long darkGrayColor = ColorKt.Color(4280361249L);
    public static final long dividerColor = ColorKt.Color(4293848814L);
    /**
     * These eleven finals are declared without a value, and the static block below gives each one
     * its single assignment. Java requires that to happen before class initialization ends.
     */
    public static final long disabledColor;
    public static final long hintColor;
    public static final long accentColor;
    public static final long borderColor;
    public static final long textColor;
    public static final long highlightColor;
    public static final long backgroundColor;
    public static final long successColor;
    public static final long errorColor;
    public static final long shadowColor;
    public static final long overlayColor;

    static {
        ColorKt.Color(4294951175L);
        disabledColor = ColorKt.Color(838860800);
        shadowColor = ColorKt.Color(1711276032);
        hintColor = ColorKt.Color(2566914048L);
        overlayColor = ColorKt.Color(3422552064L);
        accentColor = ColorKt.Color(4278455579L);
        borderColor = ColorKt.Color(4292337380L);
        textColor = ColorKt.Color(4282961229L);
        // Uses the same literal as accentColor, so highlightColor always equals accentColor.
        highlightColor = ColorKt.Color(4278455579L);
        backgroundColor = ColorKt.Color(4278787130L);
        successColor = ColorKt.Color(4283215696L);
        errorColor = ColorKt.Color(4294198070L);
    }

    public static final long getBorderColor() {
        return borderColor;
    }

    public static final long getAccentColor() {
        return accentColor;
    }

    public static final long getTextColor() {
        return textColor;
    }

    public static final long getBackgroundColor() {
        return backgroundColor;
    }

    public static final long getHighlightColor() {
        return highlightColor;
    }

    public static final long getPrimaryColor() {
        return primaryColor;
    }

    public static final long getSecondaryColor() {
        return secondaryColor;
    }

    public static final long getSurfaceColor() {
        return surfaceColor;
    }

}
