package com.dalletec.presentation.compose;

import g.R$bool;

/**
 * Shared color constants, each computed once when the class is initialized; the getters return
 * those same stored values.
 */
public final class ColorPalette {

    public static final long primaryColor = R$bool.c(4281971624L);
    public static final long surfaceColor = R$bool.c(4292938367L);
    public static final long secondaryColor = R$bool.c(4281558681L);
    public static final long darkAccentColor = R$bool.c(4284761384L);
    public static final long lightGrayColor = R$bool.c(4294309365L);
    /**
     * Built from the same input as secondaryColor, so the two stay equal unless one of the inputs
     * is edited.
     */
    public static final long outlineColor = R$bool.c(4281558681L);
    public static final long mutedAccentColor = R$bool.c(4284764994L);
    public static final long darkGrayColor = R$bool.c(4280361249L);
    public static final long dividerColor = R$bool.c(4293848814L);
    /**
     * These fields are final but assigned in the static block below, so each must be set there
     * exactly once.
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

    static {
        R$bool.c(4294951175L);
        disabledColor = R$bool.b(838860800);
        R$bool.b(1711276032);
        hintColor = R$bool.c(2566914048L);
        R$bool.c(3422552064L);
        // Uses the same input as highlightColor below; change both together to keep them matching.
        accentColor = R$bool.c(4278455579L);
        borderColor = R$bool.c(4292337380L);
        textColor = R$bool.c(4282961229L);
        highlightColor = R$bool.c(4278455579L);
        backgroundColor = R$bool.c(4278787130L);
        successColor = R$bool.c(4283215696L);
        errorColor = R$bool.c(4294198070L);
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
