/*
 * Value pair of float dimensions with final fields, compared by exact float equality and printed
 * as width, an "x", then height, e.g. 2.0x3.5.
 */
package app.geometry;

import androidx.annotation.NonNull;

/**
 * Size with two floating point values.
 */
public class SizeF2 {

    public final float width;

    public final float height;

    public SizeF2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof SizeF2) {
            SizeF2 size = (SizeF2) obj;
            return width == size.width && height == size.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the raw float bits, so a size and its swap, such as 2x3 and 3x2, share a hash
        // code while still being unequal.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }

}
