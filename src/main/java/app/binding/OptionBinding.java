/*
 * Wraps a single option view in a FrameLayout root, giving callers a typed reference to the option
 * and, through getRoot, to that root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dalletec.presentation.custom.views.options.OptionView;

public final class OptionBinding implements ViewBinding {
    public final FrameLayout root;

    public final OptionView option;

    public OptionBinding(final FrameLayout root, final FrameLayout optionLayout,
            final OptionView option) {
        this.root = root;
        this.option = option;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
