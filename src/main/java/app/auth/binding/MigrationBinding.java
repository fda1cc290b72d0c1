/*
 * Declares the binding for fragment_migration with a MigrationViewModel slot. inflate inflates
 * that layout and returns a MigrationBindingImpl built from its root.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.viewmodel.MigrationViewModel;
import com.dalletec.posture.R;

public abstract class MigrationBinding extends ViewDataBinding {

    protected MigrationViewModel viewModel;

    // region init

    public MigrationBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        // The TextView argument is accepted but not kept as a field.
        super(bindingComponent, view, localFieldCount);
    }

    // endregion

    // region getters-setter

    public abstract void setViewModel(MigrationViewModel migrationViewModel);

    /**
     * Returns whatever a subclass stored in viewModel, and null otherwise.
     */
    public MigrationViewModel getViewModel() {
        return viewModel;
    }

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion


    public static MigrationBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller adds the root view itself.
        return inflate(inflater, null, false);
    }

    public static MigrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MigrationBindingImpl(null, inflater.inflate(R.layout.fragment_migration, parent, attachToParent));
    }
}
