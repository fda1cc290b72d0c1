/*
 * Declares the data-binding class for the select-model-dots dialog. It exposes the dialog's
 * MaterialButton and ConstraintLayout and a SelectModelDotsViewModel slot that subclasses fill via
 * setViewModel, and inflate builds an instance from the dialog layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.viewmodel.SelectModelDotsViewModel;

public abstract class SelectModelDotsBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    public SelectModelDotsViewModel mViewModel;

    public abstract void setViewModel(SelectModelDotsViewModel viewModel);

    /**
     * Inflates dialog_select_model_dots and binds it, as the data-binding compiler's inflate does.
     */
    public static SelectModelDotsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // Passes a null binding component, so the default component is used; with attachToRoot
        // true the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, com.dalletec.posture.R.layout.dialog_select_model_dots, root,
                attachToRoot, null);
    }

    public final com.google.android.material.button.MaterialButton button;

    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    public SelectModelDotsBinding(final Object _bindingComponent, final View root,
            final int localFieldCount, final CustomToolbar customToolbar,
            final MaterialButton button, final ConstraintLayout layout) {
        // Hands the root and local field count to ViewDataBinding before the view fields are set.
        super(_bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
    }
}
