/*
 * Binds the navigation bar to PostureEditorViewModel using the same dirty-flag scheme as the
 * fragment binding. Four LiveData values (saveEnabled, optionsEnabled, title, showDeleteButton)
 * are observed in slots 0 to 3 and mark bits 0x1 to 0x8, while setViewModel marks 0x10 and
 * invalidateAll marks 0x20. executeBindings takes and clears the mask, re-reads the flagged values
 * and applies them to the views. The three button clicks reach onCallbackClick through
 * ClickHandler source ids. The fragment binding forwards its view model here and runs this
 * binding's pending work within its own pass.
 */
package app.posture.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding2.TextViewBindings;
import callback.ClickHandler;

import com.dalletec.business.service.analytics.AnalyticsLogger;
import com.dalletec.business.service.analytics.PostureEditorDeletePostureClickEvent;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.custom.views.AppButton;

import java.util.Objects;

/**
 * Acts as the listener for the three ClickHandler instances created in the constructor.
 */
public class PostureEditorNavigationBindingImpl extends PostureEditorNavigationBinding implements ClickHandler.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // gradientTop has an id but no binding expression, so it lands in slot 5 of the 6-slot
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradientTop, 5);
    }

    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;

    public PostureEditorNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts, so null replaces the includes table; 6 is the size of the
        // bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PostureEditorNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 4 observer slots, matching cases 0 to 3 of onFieldChange; slot 0 of the array
        // is the root layout.
        super(bindingComponent, root, 4
                , (ImageButton) bindings[1]
                , (AppButton) bindings[3]
                , (View) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (AppButton) bindings[4]
                , (TextView) bindings[2]
        );
        this.backButton.setTag(null);
        this.firstButton.setTag(null);
        this.navigationLayout.setTag(null);
        this.secondButton.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask used by executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38 and the
            // listener check), so it forces a full pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PostureEditorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in each read mask, so a new view model re-reads and re-registers all four
            // LiveData values. The click listeners are guarded by 0x20 alone, so they stay as they
            // are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0
        // saveEnabled (0x1), 1 optionsEnabled (0x2), 2 title (0x4) and 3 showDeleteButton (0x8). A
        // true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSaveEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelOptionsEnabled((LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelGetTitle((LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelGetShowDeleteButton((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed object
    private boolean onChangeViewModelSaveEnabled(LiveData<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // ORed, so earlier unapplied bits survive until executeBindings takes the mask.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionsEnabled(LiveData<java.lang.Boolean> ViewModelOptionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetTitle(LiveData<java.lang.String> ViewModelGetTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGetShowDeleteButton(LiveData<java.lang.Boolean> ViewModelGetShowDeleteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock shared with the change handlers, so changes
        // arriving during the pass set bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelGetShowDeleteButtonGetValue = null;
        java.lang.String viewModelGetTitleGetValue = null;
        LiveData<java.lang.String> viewModelGetTitle = null;
        java.lang.Boolean viewModelOptionsEnabledGetValue = null;
        LiveData<java.lang.Boolean> viewModelOptionsEnabled = null;
        boolean viewModelSaveEnabledSafeUnbox = false;
        PostureEditorViewModel viewModel = this.viewModel;
        LiveData<java.lang.Boolean> viewModelGetShowDeleteButton = null;
        java.lang.Boolean viewModelSaveEnabledGetValue = null;
        LiveData<java.lang.Boolean> viewModelSaveEnabled = null;

        // 0x3f covers all six flags, so this guard is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each branch mask is the value's own bit plus 0x10 and 0x20. For example, a title
            // change sets 0x4, and only the 0x34 branch reads again.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.saveEnabled;
                    }
                    updateLiveDataRegistration(0, viewModelSaveEnabled);


                if (viewModelSaveEnabled != null) {
                    // read viewModel.saveEnabled.getValue()
                    viewModelSaveEnabledGetValue = viewModelSaveEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveEnabled.getValue())
                viewModelSaveEnabledSafeUnbox = ViewDataBinding.safeUnbox(viewModelSaveEnabledGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.optionsEnabled
                        viewModelOptionsEnabled = viewModel.optionsEnabled;
                    }
                    updateLiveDataRegistration(1, viewModelOptionsEnabled);


                if (viewModelOptionsEnabled != null) {
                    // read viewModel.optionsEnabled.getValue()
                    viewModelOptionsEnabledGetValue = viewModelOptionsEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelGetTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelGetTitle);


                if (viewModelGetTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelGetTitleGetValue = viewModelGetTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getShowDeleteButton()
                        viewModelGetShowDeleteButton = viewModel.getShowDeleteButton();
                    }
                    updateLiveDataRegistration(3, viewModelGetShowDeleteButton);


                if (viewModelGetShowDeleteButton != null) {
                    // read viewModel.getShowDeleteButton().getValue()
                    viewModelGetShowDeleteButtonGetValue = viewModelGetShowDeleteButton.getValue();
                }
            }
        }
        // Listeners are attached only on a full invalidate; the callbacks are final and look up
        // the view model when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The first button is the delete button: its visibility follows showDeleteButton, and
            // its click opens the delete dialog.
            BindingAdapters.setVisible(this.firstButton, viewModelGetShowDeleteButtonGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The same optionsEnabled LiveData that the fragment binding uses for its side options
            // shows or hides the whole navigation bar.
            BindingAdapters.setVisible(this.navigationLayout, viewModelOptionsEnabledGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.secondButton.setEnabled(viewModelSaveEnabledSafeUnbox);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title text is null when there is no view model or no value.
            TextViewBindings.setTextIfChanged(this.titleText, viewModelGetTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // viewModel
        PostureEditorViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;




        // Each case reads the view model captured on entry and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBackPressed();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    Objects.requireNonNull(viewModel);
                    // Only a confirmation dialog is shown, tagged DELETE_POSTURE_TAG and using the
                    // yes and no string resources; nothing is deleted in this handler.
                    viewModel.showResourceDialog(R.string.posture_editor_delete_posture,
                            R.string.posture_editor_delete_posture_content, R.string.common_yes, R.string.common_no, -1,
                            "DELETE_POSTURE_TAG");
                    // Logged after the dialog request; mask 2 makes the Kotlin default-argument
                    // stub use the default for the parameter passed as null.
                    AnalyticsLogger.DefaultImpls.logEvent$default(viewModel.getAnalyticsService(),
                            PostureEditorDeletePostureClickEvent.INSTANCE, null, 2, null);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.saveEnabled
        flag 1 (0x2L): viewModel.optionsEnabled
        flag 2 (0x4L): viewModel.getTitle()
        flag 3 (0x8L): viewModel.getShowDeleteButton()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((PostureEditorViewModel) variable);
            return true;
        }
        // Other ids return false, so the caller knows this binding has no such variable.
        return false;
    }
}
