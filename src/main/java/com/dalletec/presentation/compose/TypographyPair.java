package com.dalletec.presentation.compose;

import androidx.compose.material.k2_2;

/**
 * Pairs a typography value with its TextStyleWrapper; both references are fixed at construction.
 */
public final class TypographyPair {
    public final k2_2 typography;
    public final TextStyleWrapper textStyleWrapper;

    public TypographyPair(k2_2 typography, TextStyleWrapper textStyleWrapper) {
        this.typography = typography;
        this.textStyleWrapper = textStyleWrapper;
    }
}
