package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dalletec.posture.R;

import dynamic.DynamicAnalysis;

/**
 * dirtyFlags is read and written only under this binding's lock. It is -1 after construction, 2
 * after invalidateAll(), and 0 after executeBindings().
 */
public class CardItemBinding extends AbstractCardBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;
    // The name text, and the analysis whose name it shows.
    public final TextView tvName;
    private DynamicAnalysis item;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slot 1 holds the name text. The card at slot 0 has no entry in this map.
        sparseIntArray.put(R.id.tvName, 1);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    // bindings holds the mapped views: the card at 0, the name text at 1
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.tvName = (TextView) bindings[1];
        // Clears the card's plain tag. The binding itself is stored on the root under
        // R.id.dataBinding.
        this.cardView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        DynamicAnalysis bound;
        synchronized (this) {
            this.dirtyFlags = 0L;
            bound = this.item;
        }
        if (bound != null) {
            this.tvName.setText(bound.getNameRes());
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

    /**
     * The card shows the analysis' name from the next executeBindings on.
     */
    @Override // app.ui.bindings.AbstractCardBinding
    public void bindItem(DynamicAnalysis item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }
}
