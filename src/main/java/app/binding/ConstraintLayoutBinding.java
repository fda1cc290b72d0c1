/*
 * Data binding for a layout whose root is a ConstraintLayout and which declares no variables or
 * observed fields. Its only state is one dirty bit: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;

public class ConstraintLayoutBinding extends EmptyBinding {

    public long dirtyFlags;

    public ConstraintLayoutBinding(DataBindingComponent component, View root) {
        // One slot, which is the root layout itself.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private ConstraintLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Flag 0 means no LiveData or observable fields are registered, so onFieldChange never has
        // anything to mark.
        super(component, view, 0);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find the binding from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
