package com.dalletec.presentation.compose;

import androidx.compose.ui.text.x_2;

/**
 * Wraps a single text style in a final field that is set once at construction.
 */
public final class TextStyleWrapper {
    public final x_2 textStyle;

    public TextStyleWrapper(x_2 textStyle) {
        this.textStyle = textStyle;
    }
}
