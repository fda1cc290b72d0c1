/*
 * Holds one static Compose ImageVector, null until something assigns it.
 */
package app.vectors;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class SecondaryVectors {
    public static ImageVector vector;
}
