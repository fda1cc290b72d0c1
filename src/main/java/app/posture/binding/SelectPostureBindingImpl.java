/*
 * Connects the posture selection screen's toolbar back button to its view model. The constructor
 * builds one ClickHandler, executeBindings hands it to the toolbar on full invalidation (bit 0x2),
 * and a click posts to the view model's clearEvent. setViewModel only stores the model and sets
 * bit 0x1, which executeBindings clears without touching views, because the model is read at click
 * time.
 */
package app.posture.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.comparison.ui.select.SelectPostureViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.views.CustomToolbar;

public class SelectPostureBindingImpl extends SelectPostureBinding implements callback.ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds;
    // listeners
    public final View.OnClickListener backClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView gets no expressions here; mapping it by id into slot 2 only lets the
        // superclass receive it.
        sViewsWithIds.put(R.id.rvPostures, 2);
    }

    public SelectPostureBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the toolbar at 1 and the list at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SelectPostureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             , (RecyclerView) bindings[2]
             , (CustomToolbar) bindings[1]
            );
        // initialize
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.backClickListener = new callback.ClickHandler(this, 1);
        // invalidateAll sets 0x2 over the all-ones initial value, so the first pass hands the back
        // listener to the toolbar.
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
        // Any other variable id is refused with false.
        if (21 == variableId) {
            setViewModel((SelectPostureViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    public void setViewModel(SelectPostureViewModel ViewModel) {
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
        // The same listener object is handed to the toolbar once per full invalidation; a view
        // model change does not reach this branch.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toolbar.setOnBackButtonClick(backClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // Read through the base type because only clearEvent is used. The sourceId is not checked
        // since a single listener uses this handler, and a null view model makes the click a
        // no-op.
        BaseAndroidViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            LiveDataExtensionsKt.postUnit(viewModel.clearEvent);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
