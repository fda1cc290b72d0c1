/*
 * Binds one lateral option button: the option gives the button its image, and the view model's
 * circle icon source, mapped through MenuCircleIconMapper, gives its background. Setters and
 * LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits under the object lock and updates only the parts whose bits are set. The
 * mapped LiveData is registered again as local field 0 on each view-model pass, so onFieldChange
 * receives its value changes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.lateral_options.LateralOption;
import com.dalletec.presentation.custom.views.lateral_options.MenuCircleIconMapper;
import com.dalletec.presentation.custom.views.lateral_options.RadioButtonOptionItem;

import java.util.Objects;

public class LateralOptionsBindingImpl extends LateralOptionsBinding {
    /**
     * Starts as -1 (every bit set) only until the constructor's invalidateAll narrows it to 8, the
     * full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    public LateralOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the layout's two bound views into an array: index 0 is the root
        // ConstraintLayout and index 1 is the ImageButton.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LateralOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot, which holds the circle icon
        // LiveData.
        super(bindingComponent, root, 1, (ImageButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        button.setTag(null);
        // Storing the binding on the root lets it be looked up later from the view.
        root.setTag(R.id.dataBinding, this);
        // Makes the first executeBindings pass set both the background and the image.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setOption(LateralOption.SpacerOption Option) {
        this.mOption = Option;
        synchronized (this) {
            // Bit 4 affects only the image: 4 & 0xb is 0 while 4 & 0xc is 4, so the background is
            // left alone.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RadioButtonOptionItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 13) {
            setOption((LateralOption.SpacerOption) variable);
        } else if (variableId == 9) {
            setViewModel((RadioButtonOptionItem) variable);
        } else {
            // Returning false for an unknown id tells the caller the variable does not belong to
            // this layout.
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelMenuOptionCircleIcon((LiveData) observable, fieldId);
    }

    private boolean onChangeViewModelMenuOptionCircleIcon(LiveData menuOptionCircleIcon,
                                                          int fieldId) {
        // Only value-change notifications (field id 0) set bit 1. Returning true makes the
        // framework schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // new bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RadioButtonOptionItem viewModel = mViewModel;
        int viewModelGetValueImgInt = 0;
        Integer menuOptionCircleIconGetValue = null;
        int optionImgId = 0;
        LiveData viewModelMenuOptionCircleIcon = null;
        LateralOption option = mOption;

        // Flags: 1 = circle icon data, 2 = view model, 4 = option, 8 = full rebind
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // Throws NullPointerException when a view model is set but has no circle icon
                // source.
                Objects.requireNonNull(viewModel.circleIconSource);
                // Each pass that covers the view model creates a new mapped LiveData.
                viewModelMenuOptionCircleIcon = Transformations.map(viewModel.circleIconSource,
                        new MenuCircleIconMapper<>(viewModel));
            }
            // Moves the observer on slot 0 to the new LiveData, or removes it when the view model
            // is null.
            updateLiveDataRegistration(0, viewModelMenuOptionCircleIcon);

            if (viewModelMenuOptionCircleIcon != null) {
                menuOptionCircleIconGetValue = (Integer) viewModelMenuOptionCircleIcon.getValue();
            }
            // A null view model or a LiveData with no value yet gives 0 here.
            viewModelGetValueImgInt = safeUnbox(menuOptionCircleIconGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (option != null) {
                // With a null option, optionImgId stays 0 and the image is set to resource 0.
                optionImgId = option.getIconId();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setBackgroundRes(this.button, viewModelGetValueImgInt);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.button.setImageResource(optionImgId);
        }
    }
}
