/*
 * Holds one Compose TextStyle in a final public field that the constructor sets once.
 */
package com.dalletec.presentation.compose;

import androidx.compose.ui.text.TextStyle;

public final class TextStyleWrapper {
    public final TextStyle textStyle;

    public TextStyleWrapper(TextStyle textStyle) {
        this.textStyle = textStyle;
    }
}
