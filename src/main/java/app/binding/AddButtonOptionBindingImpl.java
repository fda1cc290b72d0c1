/*
 * Keeps an add-button row's action button in step with its item and listener. The setters record
 * what changed as bits in dirtyFlags and request a rebind. executeBindings takes and clears those
 * bits, then sets the icon from the listener and the tint from the item's tint LiveData. It
 * registers that LiveData, so later value changes mark the tint dirty again through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.lateral_options.AddButtonOptionItem;
import com.dalletec.presentation.custom.views.lateral_options.LateralOption;

public class AddButtonOptionBindingImpl extends AddButtonOptionBinding {

    /**
     * Bit 1 means the tint LiveData changed, 2 the item was set, 4 the listener was set, and 8 a
     * full invalidation.
     */
    public long dirtyFlags;

    /**
     * Maps view ids to slots in the mapped bindings array: the lock frame to slot 2 and its icon
     * to slot 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.locked, 2);
        sViewsWithIds.put(R.id.locked2, 3);
    }

    public AddButtonOptionBindingImpl(DataBindingComponent component, View root) {
        // Four slots: 0 is the root layout, 1 the action button, and 2 and 3 the lock views found
        // by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private AddButtonOptionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (FrameLayout) bindings[2], (AppCompatImageView) bindings[3],
                (ImageButton) bindings[1]
        );
        // Starts with all bits set; invalidateAll below replaces this with bit 8 and schedules the
        // first bind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        LiveData<Integer> isLocked;
        int imageTint = 0;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddButtonOptionItem item = this.item;
        LateralOption optionItem = this.optionListener;
        Integer num = null;
        // Mask 11 covers bits 1, 2 and 8. Registering slot 0 moves observation to the current
        // item's LiveData, or drops it when the item is null.
        if (((j & 11) != 0)) {
            if (item != null) {
                isLocked = item.getTintColor();
            } else {
                isLocked = null;
            }
            updateLiveDataRegistration(0, (LiveData<?>) isLocked);
            if (isLocked != null) {
                num = (Integer) isLocked.getValue();
            }
        }
        // Mask 12 covers bits 4 and 8. With no listener the button gets resource id 0. Example:
        // calling setItem alone gives j = 2, so only the tint is reapplied and the icon is left as
        // it was.
        if (((12 & j) != 0)) {
            if (optionItem != null) {
                imageTint = optionItem.getIconId();
            }
            this.actionButton.setImageResource(imageTint);
        }
        if (((j & 11) != 0)) {
            BindingAdapters.setTintColor(this.actionButton, num);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        boolean isEnabled;
        if (i != 0) {
            return false;
        }
        LiveData owner = (LiveData) object;
        // Only change id 0 on slot 0 marks the tint dirty; any other slot or id is ignored.
        isEnabled = i2 == 0;
        if (isEnabled) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 1l;
            }
        }
        return isEnabled;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the item and 13 the option listener, as notifyPropertyChanged names them.
        if (variableId == 9) {
            setItem((AddButtonOptionItem) variable);
            return true;
        }
        if (variableId == 13) {
            setOptionListener((LateralOption.AddButtonOption) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOptionListener(LateralOption.AddButtonOption optionItem) {
        this.optionListener = optionItem;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 4;
        }
        notifyPropertyChanged(13);
        requestRebind();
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
            // This overwrites rather than ORs, so pending bits are replaced by 8, which both masks
            // in executeBindings include.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setItem(AddButtonOptionItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags = dirtyFlags | 2;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}
