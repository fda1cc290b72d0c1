/*
 * Binds a PatientItemModel to a patient row. setViewModel or invalidateAll sets dirty bits and
 * requests a rebind, and executeBindings later reads the model's initials, name and face file and
 * pushes them onto the title, subtitle and avatar. The dirty flags are the state shared between
 * the setters and executeBindings, and reads and writes of them happen under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.ui.patients.PatientItemModel;

import app.binding2.TextViewBindings;

import java.io.File;

public class PatientItemBindingImpl extends PatientItemBinding {
    /**
     * Maps the clickableArea id to slot 4 of the bindings array, so mapBindings finds that view by
     * id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clickableArea, 4);
    }

    // bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public PatientItemBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PatientItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 the avatar, 2 the subtitle, 3 the title and 4 the
        // clickable container; these casts throw if the layout puts other view types there.
        super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[3],
                (CircularImageView) bindings[1], (TextView) bindings[2]
                );
        this.title.setTag(null);
        this.avatar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Overwrites rather than ORs, and 0x2 alone still passes the 0x3 mask in
            // executeBindings, so a full pass follows.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object variable, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 14, the same id setViewModel notifies; any other id returns false so the
        // caller knows it was not handled.
        if (variableId != 14) {
            return false;
        }
        setViewModel((PatientItemModel) variable);
        return true;
    }

    @Override
    public void setViewModel(final PatientItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setViewModel arriving mid-pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PatientItemModel viewModel = this.mViewModel;

        String viewModelFirstLetters = null;
        boolean viewModelFaceFileGoneBoolean = false;
        File viewModelFaceFile = null;
        String viewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null and the initials are not hidden.
                if (viewModel != null) {
                    // read viewModel.firstLetters
                    viewModelFirstLetters = viewModel.firstLetters;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                    // read viewModel.faceFile
                    viewModelFaceFile = viewModel.faceFile;
                    }


                // read viewModel.faceFile != null: the initials show only without a photo
                viewModelFaceFileGoneBoolean = (viewModelFaceFile) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a model with a faceFile passes true to setGone for the title and hands the
            // file to the avatar; with faceFile null, setGone gets false and the avatar gets null.
            TextViewBindings.setTextIfChanged(this.title, viewModelFirstLetters);
            BindingAdapters.setGone(this.title, viewModelFaceFileGoneBoolean);
            BindingAdapters.setImage(this.avatar, viewModelFaceFile);
            TextViewBindings.setTextIfChanged(this.subtitle, viewModelName);
        }
    }
}
