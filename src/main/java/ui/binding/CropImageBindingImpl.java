/*
 * Concrete crop-image binding: it finds the layout's views by id, hands them to the abstract
 * parent, and tags the root view with itself. The layout declares no variables, so the dirty-flag
 * cycle only records and clears a single invalidate bit.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.ComponentsDrawView;
import com.dalletec.presentation.custom.views.CropImageView;

public class CropImageBindingImpl extends CropImageBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * these ids use slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        sViewsWithIds.put(R.id.fl3DContainer, 3);
        sViewsWithIds.put(R.id.cvComponents, 4);
        sViewsWithIds.put(R.id.tvFeet, 5);
        sViewsWithIds.put(R.id.btRightArrow, 6);
        sViewsWithIds.put(R.id.btLeftArrow, 7);
        sViewsWithIds.put(R.id.btSave, 8);
        sViewsWithIds.put(R.id.guideline, 9);
    }

    public CropImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by number; for example, slot 7 (the btLeftArrow id) becomes the first
        // button argument. Changing the table means changing these indexes too.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[6]
            , (MaterialButton) bindings[8]
            , (ImageButton) bindings[2]
            , (CropImageView) bindings[1]
            , (ComponentsDrawView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (Guideline) bindings[9]
            , (TextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets data binding find this binding again from its view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, replacing the all-ones starting value with the single
        // invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Nonzero from construction, so a binding counts as pending until the first pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
