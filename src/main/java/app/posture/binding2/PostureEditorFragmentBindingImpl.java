/*
 * Connects the posture editor views to PostureEditorViewModel through a bitmask of dirty flags.
 * Observed LiveData fields report changes through onFieldChange, which only sets a bit, while
 * setViewModel and invalidateAll set broader bits. executeBindings later takes and clears the mask
 * under the lock, re-reads and re-registers just the LiveData whose bits are set, and pushes the
 * values to the views. It then forwards the view model to the two included bindings and runs their
 * pending work. Clicks go through ClickHandler instances carrying a numeric source id, which
 * onCallbackClick maps to view model calls.
 */
package app.posture.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;

import com.dalletec.business.service.analytics.AnalyticsLogger;
import com.dalletec.business.service.analytics.PostureEditor3DModelClickEvent;
import com.dalletec.domain.model.GridConfig;
import com.dalletec.domain.model.VerticalLineConfig;
import com.dalletec.domain.posture.PostureFeatureId;
import com.dalletec.domain.posture.PostureModel;
import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.DotZoomDescriptionView;
import com.dalletec.presentation.custom.options.OptionsSelectorView;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.ComponentsSelectionView;
import com.dalletec.presentation.custom.views.ZoomableView;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView;

import app.dialog.PostureFeatureResult;

/**
 * Implements ClickHandler.Listener so that each ClickHandler created in the constructor routes its
 * click back here with its source id.
 */
public class PostureEditorFragmentBindingImpl extends PostureEditorFragmentBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 20 is the total number of slots in the bindings array; setIncludes places the two
        // included layouts under the root (index 0) at slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[]{"include_posture_editor_navigation", "include_posture_segment_options"},
                new int[]{9, 10},
                new int[]{R.layout.include_posture_editor_navigation, R.layout.include_posture_segment_options});
        // Views that have ids but no binding expressions are found by id and stored at slots 11 to
        // 19 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zmView, 11);
        sViewsWithIds.put(R.id.container3D, 12);
        sViewsWithIds.put(R.id.optionsList, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.tvIaDisclaimer, 15);
        sViewsWithIds.put(R.id.componentEditSelector, 16);
        sViewsWithIds.put(R.id.avSelector, 17);
        sViewsWithIds.put(R.id.dzdZoom, 18);
        sViewsWithIds.put(R.id.tvTutorial, 19);
    }

    // views
    @Nullable
    public final PostureEditorBinding segmentOptionsInclude;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback5;

    /**
     * mapBindings walks the inflated tree once and returns the 20-slot array that the private
     * constructor casts into typed fields.
     */
    public PostureEditorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private PostureEditorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 7 observer slots, matching cases 0 to 6 of onFieldChange; the array index of
        // each view must match the slot numbers in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 7
                , (LateralGroupOptionsView) bindings[8]
                , (ImageView) bindings[6]
                , (View) bindings[5]
                , (OptionsSelectorView) bindings[17]
                , (ComponentsSelectionView) bindings[16]
                , (FrameLayout) bindings[12]
                , (DotZoomDescriptionView) bindings[18]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (Guideline) bindings[14]
                , (ImageDotMappingView) bindings[1]
                , (PostureEditorNavigationBinding) bindings[9]
                , (LateralGroupOptionsView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[13]
                , (AppButton) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (OnBoardingView) bindings[19]
                , (ZoomableView) bindings[11]
        );
        // Clears the layout tags that were used to locate the bound views, so these views' tags
        // start empty for the rest of the app.
        this.lateralOptionsStart.setTag(null);
        this.startImage.setTag(null);
        this.startDivider.setTag(null);
        this.topImage.setTag(null);
        this.bottomImage.setTag(null);
        this.dotMappingView.setTag(null);
        // setContainedBinding makes a rebind requested by the included binding go through this
        // binding, which then runs it through executeBindingsOn.
        if (this.navigationInclude != null) {
            setContainedBinding(this.navigationInclude);
        }
        // Slot 10 is the second included layout; it has no field in the abstract class, so it is
        // assigned here.
        this.segmentOptionsInclude = (PostureEditorBinding) bindings[10];
        if (this.segmentOptionsInclude != null) {
            setContainedBinding(this.segmentOptionsInclude);
        }
        this.lateralOptionsEnd.setTag(null);
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        // Lets this binding be found again from its root view through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickHandler(this, 5);
        mCallback2 = new ClickHandler(this, 3);
        mCallback3 = new ClickHandler(this, 1);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 2);
        // Sets the all-views flag, so the first pass reads every value and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 is part of every mask in executeBindings, so on its
            // own it forces every read, every view update and the listener wiring.
            mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated too, since their flags are kept apart from this
        // mask.
        navigationInclude.invalidateAll();
        segmentOptionsInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask or either included binding still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationInclude.hasPendingBindings()) {
            return true;
        }
        if (segmentOptionsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PostureEditorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in each read mask (0x181, 0x182, 0x184, 0x188, 0x190, 0x1c0) and in 0x180. A
            // new view model therefore re-reads and re-registers every LiveData and is forwarded
            // to the included bindings. The listeners are not rewired, because clicks read
            // this.viewModel when they happen.
            mDirtyFlags |= 0x80L;
        }
        // Notifies this binding's property listeners that the view model variable changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((PostureEditorViewModel) variable);
            return true;
        }
        // Any other id returns false, telling the caller that this binding has no such variable.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.navigationInclude.setLifecycleOwner(lifecycleOwner);
        this.segmentOptionsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // each handler sets one dirty bit; for example, slot 6 (optionsEnabled) sets 0x40.
        // Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGetPosture3DModelOption((LiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelShow3DModel((LiveData<?>) object, fieldId);
            case 2:
                return onChangeViewModelDotMappingData((LiveData<?>) object, fieldId);
            case 3:
                return onChangeViewModelVerticalLineConfig((LiveData<VerticalLineConfig>) object, fieldId);
            case 4:
                return onChangeViewModelGridConfig((LiveData<GridConfig>) object, fieldId);
            case 5:
                return onChangeNavigationInclude((PostureEditorNavigationBinding) object, fieldId);
            case 6:
                return onChangeViewModelOptionsEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observed object
    private boolean onChangeViewModelGetPosture3DModelOption(LiveData<Integer> ViewModelGetPosture3DModelOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // ORed, so bits set by other handlers stay until executeBindings takes the whole
                // mask.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShow3DModel(LiveData<?> ViewModelShow3DModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDotMappingData(LiveData<?> ViewModelDotMappingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVerticalLineConfig(LiveData<VerticalLineConfig> ViewModelVerticalLineConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGridConfig(LiveData<GridConfig> ViewModelGridConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationInclude(PostureEditorNavigationBinding NavigationInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOptionsEnabled(LiveData<Boolean> ViewModelOptionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the same lock the change handlers use, so a change that
        // arrives mid-pass sets a fresh bit and is applied on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelGetPosture3DModelOptionGetValue = null;
        LiveData<?> viewModelDotMappingData = null;
        GridConfig viewModelGridConfigGetValue = null;
        VerticalLineConfig viewModelVerticalLineConfigGetValue = null;
        java.lang.Boolean viewModelShow3DModelGetValue = null;
        // The local copy keeps one view model for the whole pass, even if setViewModel runs in the
        // meantime.
        PostureEditorViewModel viewModel = this.viewModel;
        int viewModelGetPosture3DModelOptionSafeUnbox = 0;
        DotMappingData viewModelDotMappingDataGetValue = null;
        LiveData<?> viewModelShow3DModel = null;
        LiveData<java.lang.Boolean> viewModelOptionsEnabled = null;
        LiveData<java.lang.Integer> viewModelGetPosture3DModelOption = null;
        LiveData<VerticalLineConfig> viewModelVerticalLineConfig = null;
        java.lang.Boolean viewModelOptionsEnabledGetValue = null;
        LiveData<GridConfig> viewModelGridConfig = null;

        // 0x1df is every bit except 0x20 (navigationInclude), so a pass triggered only by the
        // included binding skips all LiveData reads.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // Each branch mask is the value's own bit plus 0x80 and 0x100. For example, a new
            // option value sets 0x1, and 0x1 & 0x181 is nonzero, so this is the only read branch
            // that runs.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPosture3DModelOption()
                        viewModelGetPosture3DModelOption = viewModel.posture3DModelOption();
                    }
                    // Registers the current LiveData in slot 0, replacing any earlier one; when
                    // the view model is null, passing null drops the old registration.
                    updateLiveDataRegistration(0, viewModelGetPosture3DModelOption);


                if (viewModelGetPosture3DModelOption != null) {
                    // read viewModel.getPosture3DModelOption().getValue()
                    viewModelGetPosture3DModelOptionGetValue = viewModelGetPosture3DModelOption.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getPosture3DModelOption().getValue())
                viewModelGetPosture3DModelOptionSafeUnbox = ViewDataBinding.safeUnbox(viewModelGetPosture3DModelOptionGetValue);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.show3DModel
                        viewModelShow3DModel = viewModel.show3DModel;
                    }
                    updateLiveDataRegistration(1, viewModelShow3DModel);


                if (viewModelShow3DModel != null) {
                    // read viewModel.show3DModel.getValue()
                    viewModelShow3DModelGetValue = (java.lang.Boolean) viewModelShow3DModel.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dotMappingData
                        viewModelDotMappingData = viewModel.dotMappingData;
                    }
                    updateLiveDataRegistration(2, viewModelDotMappingData);


                if (viewModelDotMappingData != null) {
                    // read viewModel.dotMappingData.getValue()
                    viewModelDotMappingDataGetValue = (DotMappingData) viewModelDotMappingData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.verticalLineConfig
                        viewModelVerticalLineConfig = viewModel.getVerticalLineConfigLive();
                    }
                    updateLiveDataRegistration(3, viewModelVerticalLineConfig);


                if (viewModelVerticalLineConfig != null) {
                    // read viewModel.verticalLineConfig.getValue()
                    viewModelVerticalLineConfigGetValue = viewModelVerticalLineConfig.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.gridConfig
                        viewModelGridConfig = viewModel.getGridConfigLive();
                    }
                    updateLiveDataRegistration(4, viewModelGridConfig);


                if (viewModelGridConfig != null) {
                    // read viewModel.gridConfig.getValue()
                    viewModelGridConfigGetValue = viewModelGridConfig.getValue();
                }
            }
            // optionsEnabled uses observer slot 6, because slot 5 belongs to navigationInclude in
            // onFieldChange.
            if ((dirtyFlags & 0x1c0L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.optionsEnabled
                        viewModelOptionsEnabled = viewModel.optionsEnabled;
                    }
                    updateLiveDataRegistration(6, viewModelOptionsEnabled);


                if (viewModelOptionsEnabled != null) {
                    // read viewModel.optionsEnabled.getValue()
                    viewModelOptionsEnabledGetValue = viewModelOptionsEnabled.getValue();
                }
            }
        }
        // A single optionsEnabled value drives the visibility of both side option groups, the
        // start image and the start divider together.
        if ((dirtyFlags & 0x1c0L) != 0) {

            BindingAdapters.setVisible(this.lateralOptionsStart, viewModelOptionsEnabledGetValue);
            BindingAdapters.setVisible(this.startImage, viewModelOptionsEnabledGetValue);
            BindingAdapters.setVisible(this.startDivider, viewModelOptionsEnabledGetValue);
            BindingAdapters.setVisible(this.lateralOptionsEnd, viewModelOptionsEnabledGetValue);
        }
        // Runs only on a full invalidate: the callbacks are final and read the view model at click
        // time, so they need attaching just once.
        if ((dirtyFlags & 0x100L) != 0) {

            this.startImage.setOnClickListener(mCallback1);
            this.startDivider.setOnClickListener(mCallback4);
            this.topImage.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback3);
            this.actionButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Both images show the same resource, taken from posture3DModelOption.
            this.topImage.setImageResource(viewModelGetPosture3DModelOptionSafeUnbox);
            this.bottomImage.setImageResource(viewModelGetPosture3DModelOptionSafeUnbox);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Only the top image follows show3DModel; the bottom image's visibility is not bound.
            BindingAdapters.setVisible(this.topImage, viewModelShow3DModelGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Applied through the view's static applyDotMappingData helper with the unwrapped
            // value, which is null when there is no view model or no value.
            ImageDotMappingView.applyDotMappingData(this.dotMappingView, viewModelDotMappingDataGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.dotMappingView.setGridConfig(viewModelGridConfigGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.dotMappingView.setVerticalLineConfig(viewModelVerticalLineConfigGetValue);
        }
        // 0x180 fires on a new view model or a full invalidate; the included bindings then track
        // their own LiveData.
        if ((dirtyFlags & 0x180L) != 0) {

            this.navigationInclude.setViewModel(viewModel);
            this.segmentOptionsInclude.setViewModel(viewModel);
        }
        // Runs after the view model has been forwarded, so the included bindings bind against it
        // in this same pass.
        executeBindingsOn(this.navigationInclude);
        executeBindingsOn(this.segmentOptionsInclude);
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PostureEditorViewModel viewModel = this.viewModel;




        // Source ids 1, 4 and 5 (rootLayout, startDivider, startImage) all call onSegmentClick, 2
        // (actionButton) posts the current posture, and 3 (topImage) opens the 3D model. Each case
        // does nothing while no view model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSegmentClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // With no current posture, the click ends here and no event is posted.
                    PostureModel postureModel = viewModel.posture.getValue();
                    if (postureModel == null) {
                        return;
                    }
                    LiveDataExtensionsKt.postEvent(viewModel.getPostureEvent(), postureModel);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Edit mode is switched off before the checks, so it is left even when the
                    // click then returns early.
                    viewModel.setEditMode(false);
                    PostureModel postureModel = viewModel.posture.getValue();
                    // the photo goniometer has no 3D model to open
                    if (postureModel == null || postureModel.getFeatureId() == PostureFeatureId.PHOTO_GONIOMETER) {
                        return;
                    }
                    // The mask 2 tells the Kotlin default-argument stub to use the default for the
                    // parameter passed as null.
                    AnalyticsLogger.DefaultImpls.logEvent$default(viewModel.getAnalyticsService(),
                            PostureEditor3DModelClickEvent.INSTANCE, null, 2, null);
                    // The navigation event carries the posture's feature id and an empty map, and
                    // it is posted only after the analytics call.
                    LiveDataExtensionsKt.postEvent(viewModel.getNavigateEvent(),
                            new PostureFeatureResult(postureModel.getFeatureId(), java.util.Collections.emptyMap(), true, false));
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSegmentClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSegmentClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPosture3DModelOption()
        flag 1 (0x2L): viewModel.show3DModel
        flag 2 (0x4L): viewModel.dotMappingData
        flag 3 (0x8L): viewModel.verticalLineConfig
        flag 4 (0x10L): viewModel.gridConfig
        flag 5 (0x20L): navigationInclude
        flag 6 (0x40L): viewModel.optionsEnabled
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
