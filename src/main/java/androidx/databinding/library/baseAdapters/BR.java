/*
 * Constant ids that data binding uses to name which bindable property changed.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Field ids of the data bindings. _all marks a change of the whole observed object.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 21;
}
