/*
 * Binds the camera preview layout: it finds the preview view and the container layout by id,
 * passes them to ComponentsBaseBinding, and tags the root with itself. There are no variables, so
 * its binding pass only clears the single invalidate bit that invalidateAll sets.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalletec.posture.R;

import app.ui.bindings.ComponentsBaseBinding;

public class PreviewBindingImpl extends ComponentsBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers in the array that mapBindings fills; slot 0 is the root layout.
        sViewsWithIds.put(R.id.previewView, 1);
        sViewsWithIds.put(R.id.fl3DContainer, 2);
    }

    public PreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container (slot 2) is passed before the preview view (slot 1), following the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (PreviewView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after mDirtyFlags' initializer, leaving only bit 0x1 pending until executeBindings
        // clears it.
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
        // Clearing the flags is the whole pass, since this layout has nothing to bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
