package app.vectors;

import androidx.compose.ui.graphics.vector.c_2;

public final class SecondaryVectors {
    /**
     * It has no initializer, so it stays null until assigned. Readers must allow for null.
     */
    public static c_2 vector;
}
