/*
 * Bundles a Material Typography with a TextStyleWrapper in two final fields set by the
 * constructor, so both can be passed around as one value.
 */
package com.dalletec.presentation.compose;

import androidx.compose.material.Typography;

public final class TypographyPair {
    public final Typography typography;
    public final TextStyleWrapper textStyleWrapper;

    public TypographyPair(Typography typography, TextStyleWrapper textStyleWrapper) {
        this.typography = typography;
        this.textStyleWrapper = textStyleWrapper;
    }
}
