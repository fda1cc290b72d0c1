/*
 * Data binding whose root is a single TextView and which declares no variables or observed fields.
 * invalidateAll sets dirty bit 2 and requests a rebind. executeBindings then clears the bits and,
 * when bit 1 or 2 was set, passes null text to TextViewBindings.setTextIfChanged.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBindings;

import com.dalletec.posture.R;

public class SingleTextBinding extends AbstractBinding {

    public long dirtyFlags;

    public final TextView textView;

    public SingleTextBinding(DataBindingComponent component, View root) {
        // One slot, which is the root view and so the TextView itself.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private SingleTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        // Starts with all bits set; invalidateAll below narrows this to bit 2 before the first
        // bind.
        this.dirtyFlags = -1L;
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String str;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2. Within this class, only invalidateAll sets a bit, and that
        // bit is 2.
        if ((j & 3) != 0) {
            str = null;
            TextViewBindings.setTextIfChanged(this.textView, str);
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
            dirtyFlags = 2L;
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
