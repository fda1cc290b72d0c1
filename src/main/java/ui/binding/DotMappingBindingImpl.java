/*
 * Concrete dot-mapping binding that pushes mapping data into the mapping view. Two dirty bits
 * drive it: 0x1 marks a new mapping from setMapping, and 0x2 marks a full invalidate.
 * executeBindings copies and clears both bits under the lock. It then applies the data when either
 * bit is set, and makes the view non-editable only on a full invalidate.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;

public class DotMappingBindingImpl extends DotMappingBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the close button is found by id; slot 1, the mapping view, is not in this table and
        // is filled by mapBindings from the layout's tags.
        sViewsWithIds.put(R.id.closeBtn, 2);
    }

    public DotMappingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DotMappingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageDotMappingView) bindings[1]
            );
        // Clears the tag that identified the mapping view while mapBindings ran.
        this.dotMappingView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidate bit is set, but executeBindings' 0x3 mask still
                // reapplies the mapping.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the mapping variable
        if (4 == variableId) {
            setMapping((DotMappingData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMapping(DotMappingData Mapping) {
        this.mMapping = Mapping;
        synchronized(this) {
            // Sets only the mapping bit, so the next pass reapplies the data without repeating
            // setEditable(false).
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 4 before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setMapping that races with this pass sets fresh
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DotMappingData mapping = mMapping;
        // For example, 0x1 after setMapping and 0x2 after invalidateAll both pass this 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageDotMappingView.applyDotMappingData(this.dotMappingView, mapping);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.dotMappingView.setEditable(false);
        }
    }

    /**
     * Nonzero from the start, so a binding is pending until the first pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
