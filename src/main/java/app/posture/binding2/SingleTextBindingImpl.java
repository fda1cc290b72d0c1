/*
 * Shows a report item's title in a single label. There are no observed fields, so only setItem or
 * invalidateAll mark it dirty. executeBindings then reads the title and writes it in one step.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.TextViewBindings;
import app.model.ReportItem;

import com.dalletec.posture.R;

public class SingleTextBindingImpl extends SingleTextBinding {

    /**
     * 0x1 means a new item and 0x2 a full rebind. The 0x3 masks in executeBindings() cover both.
     */
    public long mDirtyFlags = -1L;

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two mapped slots and no id map: 0 is the root ConstraintLayout and 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The view array is mapped once and handed to the super constructor
    private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        // The root's keyed tag points at this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. It also passes the 0x3 masks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(ReportItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting any item, null included, rewrites the label on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Schedules executeBindings; the label is not touched here.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportItem item = mItem;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, which clears the label.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextIfChanged(this.labelText, itemTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The row's data is set through its typed setters.
        return false;
    }
}
