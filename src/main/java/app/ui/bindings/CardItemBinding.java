package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.card.MaterialCardView;
import com.dalletec.posture.R;

import dynamic.DynamicAnalysis;

/**
 * dirtyFlags is read and written only under this binding's lock. It is -1 after construction, 2
 * after m(), and 0 after d().
 */
public class CardItemBinding extends AbstractCardBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Slot 1 holds the name text. The card at slot 0 has no entry in this map.
        sparseIntArray.put(R.id.tvName, 1);
    }

    public CardItemBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    // bindings holds the mapped views: the card at 0, the name text at 1
    private CardItemBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        // Clears the card's plain tag. The binding itself is stored on the root under
        // R.id.dataBinding.
        this.cardView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        m();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean j() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void m() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        t();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean q(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

    /**
     * Empty body: nothing from the item is written to the card.
     */
    @Override // app.ui.bindings.AbstractCardBinding
    public void bindItem(DynamicAnalysis item) {
    }
}
