/*
 * Data binding for a card with a title and a ComponentsDrawView chart. The views are found through
 * VIEW_ID_MAP and handed to ComponentsBaseBinding. The binding declares no variables, so
 * executeBindings only clears the pending flag.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.ComponentsDrawView;

/**
 * dirtyFlags is touched only under this binding's lock. It is -1 after construction, 1 after
 * invalidateAll(), and 0 after executeBindings().
 */
public class ChartCardBinding extends ComponentsBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0, the root
     * layout, is not listed.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.tvTitle, 1);
        VIEW_ID_MAP.put(R.id.chart, 2);
    }

    public ChartCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, title and chart.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // bindings holds the mapped views: the root layout at 0, the title at 1, the chart at 2
    private ChartCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComponentsDrawView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        Object tag = bindings[0];
        ((ConstraintLayout) tag).setTag((Object) null);
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
