/*
 * Declares a data-binding class for a header row with one TextView, holding a HeaderItemModel that
 * PatientNameBindingImpl writes through setViewModel and renders into that text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalletec.presentation.ui.patients.HeaderItemModel;

public abstract class PatientNameBinding extends ViewDataBinding {
    /**
     * Write it via setViewModel so that a rebind is scheduled.
     */
    public HeaderItemModel mViewModel;

    public abstract void setViewModel(HeaderItemModel viewModel);

    public HeaderItemModel getViewModel() {
        return mViewModel;
    }

    public final TextView text;

    public PatientNameBinding(final Object _bindingComponent, final View root,
            final int localFieldCount, final TextView text) {
        super(_bindingComponent, root, localFieldCount);
        this.text = text;
    }
}
