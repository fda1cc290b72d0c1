/*
 * Wires the navigation bar's compare button to the view model. One ClickHandler is attached on
 * full invalidation, and each click calls onNavigationClick on whatever view model is stored at
 * that moment. setViewModel sets bit 0x1, but executeBindings acts only on 0x2, so a new view
 * model needs no view work.
 */
package app.posture.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrivik.comparison.ui.compare.ComparePosturesViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.viewmodel.EditorViewModel;

public class ComparisonNavigationBindingImpl extends ComparisonNavigationBinding implements callback.ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds;
    // listeners
    public final View.OnClickListener compareClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // gradientTop has no expressions, so it is mapped into slot 2 only to be handed to the
        // superclass.
        sViewsWithIds.put(R.id.gradientTop, 2);
    }

    public ComparisonNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ComparisonNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             , (ImageButton) bindings[1]
             , (View) bindings[2]
             , (ConstraintLayout) bindings[0]
            );
        // initialize
        this.compareButton.setTag(null);
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.compareClickListener = new callback.ClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first pass attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This is the same id 21 that setViewModel reports through notifyPropertyChanged.
        if (21 == variableId) {
            setViewModel((ComparePosturesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    public void setViewModel(ComparePosturesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setViewModel is cleared here without any view change, since the view model
        // is read only at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.compareButton.setOnClickListener(compareClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // Only onNavigationClick is called. The sourceId is not
        // checked, and a null view model ignores the click.
        ComparePosturesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onNavigationClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
