/*
 * Binds the editor view model to a row of segment buttons. The root layout's visibility follows
 * the view model's showSegmentButtons LiveData, which is observed in slot 0. Two click handlers
 * are created once and attached on a full rebind; each click looks up the current view model and
 * either leaves segment edit mode or posts a calibration event. Either way, the view model is
 * reset to normal mode afterwards. Clicks made before a view model is set do nothing.
 */
package app.posture.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;

import com.dalletec.domain.posture.PostureModel;
import com.dalletec.domain.posture.SegmentsMeasure;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;

public class PostureEditorBindingImpl extends PostureEditorBinding implements ClickHandler.Listener {
    /**
     * Places the two menu icons, found by view id, at slots 3 and 4 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.dalletec.posture.R.id.menuIcon, 3);
        sViewsWithIds.put(com.dalletec.posture.R.id.menuIcon2, 4);
    }
    /**
     * Bits: 0x1 means showSegmentButtons changed, 0x2 a new view model, and 0x4 a full rebind.
     */
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor with source ids 1 and 2, which are the cases onCallbackClick
     * switches on.
     */
    public final View.OnClickListener mOldCallback1;
    public final View.OnClickListener mOldCallback2;

    public PostureEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The view array is mapped once and handed to the super constructor
    private PostureEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 cancel, 2 calibrate, and 3 and 4 the menu icons. The local
        // field count 1 reserves observer slot 0 for showSegmentButtons.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
        );
        this.cancelLayout.setTag(null);
        this.calibrateLayout.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The handlers are built after the super constructor and before invalidateAll, so they
        // exist when the first bind attaches them.
        mOldCallback1 = new ClickHandler(this, 1);
        mOldCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both masks, 0x7 and 0x4, so the first pass sets visibility and attaches
            // both listeners.
            mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSegmentButtons((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSegmentButtons(LiveData<Boolean> ViewModelShowSegmentButtons, int fieldId) {
        // LiveData changes arrive with fieldId 0. Other ids are ignored and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PostureEditorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostureEditorViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelShowSegmentButtons = null;
        Boolean viewModelShowSegmentButtonsGetValue = null;

        // Any of the three bits rereads the LiveData. A new view model also moves the slot 0
        // observer to its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSegmentButtons
                    viewModelShowSegmentButtons = viewModel.showSegmentButtons;
                }
                // A null view model registers null, which drops the slot 0 observer.
                updateLiveDataRegistration(0, viewModelShowSegmentButtons);

                if (viewModelShowSegmentButtons != null) {
                    // read viewModel.showSegmentButtons.getValue()
                    viewModelShowSegmentButtonsGetValue = viewModelShowSegmentButtons.getValue();
                }
        }
        // Listeners are attached only on a full rebind. They look up mViewModel when clicked, so a
        // new view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelLayout.setOnClickListener(mOldCallback1);
            this.calibrateLayout.setOnClickListener(mOldCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value can be null when there is no view model or no value yet.
            BindingAdapters.setVisible(this.rootLayout, viewModelShowSegmentButtonsGetValue);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the handler: 1 for cancelLayout and 2 for calibrateLayout.
        switch(sourceId) {
            case 1: {
                PostureEditorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model the click is ignored.
                if (viewModelJavaLangObjectNull) {

                    // Edit mode is switched off before the reset.
                    viewModel.segmentEditMode.setValue((false));
                    viewModel.resetToNormalMode();
                }
                break;
            }
            case 2: {
                PostureEditorViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    MutableLiveData segmentLengthEvent = viewModel.segmentLengthEvent;
                    PostureModel posture = viewModel.posture.getValue();
                    SegmentsMeasure segmentMeasure;
                    float centimetersPerPixel;
                    // Falls back to 0.0f when the posture has no value or no segment measure. For
                    // example, a click before any posture is loaded posts 0.0f.
                    if (posture != null && (segmentMeasure = posture.getSegmentMeasure()) != null) {
                        centimetersPerPixel = segmentMeasure.getCentimetersPerPixel();
                    } else {
                        centimetersPerPixel = 0.0f;
                    }
                    // The scale is posted as an event on segmentLengthEvent, and only then is the
                    // mode reset.
                    LiveDataExtensionsKt.postEvent(segmentLengthEvent, centimetersPerPixel);

                    viewModel.resetToNormalMode();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((PostureEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
