/*
 * Exposes UNSET_VALUE, which the static initializer sets to 0.
 */
package app.binding2;

import android.util.SparseArray;

public class BindingConstants {
    public static final int UNSET_VALUE;

    static {
        UNSET_VALUE = 0;
        new SparseArray<>();
    }
}
