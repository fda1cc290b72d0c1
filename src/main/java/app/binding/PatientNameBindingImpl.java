/*
 * Renders a HeaderItemModel's text into a single TextView with the same dirty-flag cycle as the
 * patient row binding. setViewModel or invalidateAll marks bits and requests a rebind, and
 * executeBindings consumes them under the lock. A null model binds null text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBindings;

import com.dalletec.posture.R;
import com.dalletec.presentation.ui.patients.HeaderItemModel;

public class PatientNameBindingImpl extends PatientNameBinding {
    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public PatientNameBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // Uses two slots, both found by tag: 0 is the root ConstraintLayout and 1 the TextView, so
        // no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PatientNameBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 6, matching the id setViewModel notifies; other ids return
        // false.
        if (variableId != 6) {
            return false;
        }
        setViewModel((HeaderItemModel) variable);
        return true;
    }

    @Override
    public void setViewModel(final HeaderItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and then clears the flags, so updates arriving while the text is being set
            // trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HeaderItemModel viewModel = this.mViewModel;

        String viewModelText = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the text binds even
        // before any model is set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setTextIfChanged(this.text, viewModelText);
        }
    }
}
