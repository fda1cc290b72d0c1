/*
 * Binds the posture comparison screen to a ComparePosturesViewModel. Five LiveData fields of the
 * view model feed a ComparePosturesView and the options panel, and two buttons route clicks back
 * into the view model. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * just the views whose bits were set. An included navigation binding receives the same view model,
 * lifecycle owner, invalidation and pending-binding checks, and runs at the end of each pass.
 */
package app.posture.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelrivik.comparison.ui.compare.ComparePosturesViewModel;
import com.pelrivik.comparison.ui.custom.ComparePosturesView;
import com.dalletec.business.service.analytics.AnalyticsEvent;
import com.dalletec.business.service.analytics.AnalyticsLogger;
import com.dalletec.business.service.analytics.CompareShowResultsClickEvent;
import com.dalletec.domain.model.GridConfig;
import com.dalletec.domain.model.VerticalLineConfig;
import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.login_feature.BindingAdapters;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;

public class ComparePosturesBindingImpl extends com.pelrivik.comparison.databinding.FragmentComparePosturesBinding implements callback.ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    public final ComparisonNavigationBinding navigationBinding;
    // listeners
    public final View.OnClickListener navigationClickListener;
    public final View.OnClickListener showResultsClickListener;

    static {
        // Seven slots match the count passed to mapBindings; the navigation layout is included
        // under the root (slot 0), and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_comparison_navigation"}, new int[]{5},
                new int[]{R.layout.include_comparison_navigation});
        sViewsWithIds = new SparseIntArray();
        // The analysisGroupOptions view is found by id into slot 6 so it can be passed to the
        // superclass, though no expression here writes to it.
        sViewsWithIds.put(R.id.analysisGroupOptions, 6);
    }

    public ComparePosturesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the views and the included binding in
        // an array indexed by those slot numbers, which the private constructor casts into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ComparePosturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, one for each LiveData that executeBindings
        // registers under ids 0 to 4.
        super(bindingComponent, root, 5
             , (LateralGroupOptionsView) bindings[6]
             , (ImageButton) bindings[4]
             , (ImageButton) bindings[3]
             , (ComparePosturesView) bindings[1]
             , (LateralGroupOptionsView) bindings[2]
            );
        // initialize
        this.navigationButton.setTag(null);
        this.showResultsButton.setTag(null);
        this.comparePosturesView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // navigationBinding must be assigned before invalidateAll below, because invalidateAll and
        // hasPendingBindings call into it and would fail on a null reference.
        this.navigationBinding = (ComparisonNavigationBinding) bindings[5];
        setContainedBinding(this.navigationBinding);
        this.optionsView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each ClickHandler carries the id that onCallbackClick switches on: 1 for show results, 2
        // for navigation. They are created here but attached to the buttons only when
        // executeBindings runs with the 0x40 bit.
        this.showResultsClickListener = new callback.ClickHandler(this, 1);
        this.navigationClickListener = new callback.ClickHandler(this, 2);
        // By now the field initializer has set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x40, which every mask in executeBindings includes, so the first pass reads all
        // values and attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding or the included navigation binding still has dirty bits;
        // the own check is made under the lock that guards mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 is 0x40, the bit tied to no single field; it is part of every condition in
            // executeBindings, so a full invalidation rebinds every view.
            mDirtyFlags = 64L;
        }
        navigationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so anything it observes follows the
        // same lifecycle as this screen.
        navigationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ComparePosturesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 stands for the view model itself and is part of every LiveData mask, so
            // swapping the view model re-reads all five LiveData and re-registers observers on the
            // new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((ComparePosturesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branch) {
        // Local field ids are the first argument of updateLiveDataRegistration in executeBindings,
        // so each case maps one observed LiveData to its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGridConfig((LiveData<GridConfig>) object, branch);
            case 1 :
                return onChangeViewModelAnalyzeEnabled((LiveData<Boolean>) object, branch);
            case 2 :
                return onChangeViewModelVerticalLineConfig((LiveData<VerticalLineConfig>) object, branch);
            case 3 :
                return onChangeViewModelBeforeDotMapping((LiveData<DotMappingData>) object, branch);
            case 4 :
                return onChangeViewModelAfterDotMapping((LiveData<DotMappingData>) object, branch);
        }
        return false;
    }
    private boolean onChangeViewModelGridConfig(LiveData<GridConfig> ViewModelGridConfig, int fieldId) {
        // Only field id 0 is handled; returning true asks the base class to schedule a rebind,
        // while false leaves the change ignored. The four handlers below follow the same pattern
        // with bits 0x2, 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnalyzeEnabled(LiveData<Boolean> ViewModelAnalyzeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerticalLineConfig(LiveData<VerticalLineConfig> ViewModelVerticalLineConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeforeDotMapping(LiveData<DotMappingData> ViewModelBeforeDotMapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAfterDotMapping(LiveData<DotMappingData> ViewModelAfterDotMapping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a LiveData change or setter call
        // that lands while the views are being written sets fresh bits and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<GridConfig> viewModelGridConfig = null;
        java.lang.Boolean viewModelAnalyzeEnabledGet = null;
        LiveData<Boolean> viewModelAnalyzeEnabled = null;
        LiveData<VerticalLineConfig> viewModelVerticalLineConfig = null;
        com.dalletec.domain.model.VerticalLineConfig viewModelVerticalLineConfigGet = null;
        LiveData<DotMappingData> viewModelBeforeDotMapping = null;
        com.dalletec.domain.posture.mapping.DotMappingData viewModelBeforeDotMappingGet = null;
        // The view model is read into a local once, so every read in this pass sees the same
        // instance.
        ComparePosturesViewModel viewModel = mViewModel;
        LiveData<DotMappingData> viewModelAfterDotMapping = null;
        com.dalletec.domain.posture.mapping.DotMappingData viewModelAfterDotMappingGet = null;
        com.dalletec.domain.model.GridConfig viewModelGridConfigGet = null;

        // 0x7f covers bits 0 to 6. Each mask below pairs one field bit with 0x60 (new view model
        // or full invalidation). For example, a gridConfig change alone gives 0x1, which matches
        // 0x61 but not 0x62, 0x64, 0x68 or 0x70, so only the grid is re-read and re-applied.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel != null ? viewModel.gridConfig : null
                    viewModelGridConfig = (viewModel != null) ? viewModel.gridConfig : null;
                    // updateLiveDataRegistration observes the LiveData under local id 0 and
                    // replaces any earlier registration for that id, so passing null after the
                    // view model is cleared stops observing the old LiveData.
                    updateLiveDataRegistration(0, viewModelGridConfig);

                    // read viewModel != null ? viewModel.gridConfig.getValue() : null
                    viewModelGridConfigGet = (viewModelGridConfig != null) ? viewModelGridConfig.getValue() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel != null ? viewModel.analyzeEnabled : null
                    viewModelAnalyzeEnabled = (viewModel != null) ? viewModel.analyzeEnabled : null;
                    updateLiveDataRegistration(1, viewModelAnalyzeEnabled);

                    // read viewModel != null ? viewModel.analyzeEnabled.getValue() : null
                    viewModelAnalyzeEnabledGet = (viewModelAnalyzeEnabled != null) ? viewModelAnalyzeEnabled.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel != null ? viewModel.verticalLineConfig : null
                    viewModelVerticalLineConfig = (viewModel != null) ? viewModel.verticalLineConfig : null;
                    updateLiveDataRegistration(2, viewModelVerticalLineConfig);

                    // read viewModel != null ? viewModel.verticalLineConfig.getValue() : null
                    viewModelVerticalLineConfigGet = (viewModelVerticalLineConfig != null) ? viewModelVerticalLineConfig.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null ? viewModel.beforeDotMapping : null
                    viewModelBeforeDotMapping = (viewModel != null) ? viewModel.beforeDotMapping : null;
                    updateLiveDataRegistration(3, viewModelBeforeDotMapping);

                    // read viewModel != null ? viewModel.beforeDotMapping.getValue() : null
                    viewModelBeforeDotMappingGet = (viewModelBeforeDotMapping != null) ? viewModelBeforeDotMapping.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel != null ? viewModel.afterDotMapping : null
                    viewModelAfterDotMapping = (viewModel != null) ? viewModel.afterDotMapping : null;
                    updateLiveDataRegistration(4, viewModelAfterDotMapping);

                    // read viewModel != null ? viewModel.afterDotMapping.getValue() : null
                    viewModelAfterDotMappingGet = (viewModelAfterDotMapping != null) ? viewModelAfterDotMapping.getValue() : null;
            }
        }
        // Only a full invalidation attaches the listeners; they are final objects, so setting a
        // new view model does not require reattaching them.
        if ((dirtyFlags & 0x40L) != 0) {
            this.navigationButton.setOnClickListener(navigationClickListener);
            this.showResultsButton.setOnClickListener(showResultsClickListener);
        }
        // With a null view model or a LiveData holding null, these setters receive null values.
        if ((dirtyFlags & 0x70L) != 0) {
            this.comparePosturesView.setAfterDotMappingData(viewModelAfterDotMappingGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.comparePosturesView.setBeforeDotMappingData(viewModelBeforeDotMappingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.comparePosturesView.setGridConfig(viewModelGridConfigGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.comparePosturesView.setVerticalLineConfig(viewModelVerticalLineConfigGet);
        }
        // The included binding gets the view model only when it is replaced or on full
        // invalidation, not when one of the LiveData values changes.
        if ((dirtyFlags & 0x60L) != 0) {
            this.navigationBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The analyzeEnabled value drives the options view through the shared visibility
            // adapter; a null Boolean is passed through unchanged.
            BindingAdapters.setVisible(this.optionsView, viewModelAnalyzeEnabledGet);
        }
        // Runs the included binding's pending work in the same pass, after its view model was set
        // above.
        executeBindingsOn(navigationBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // In both cases a null view model makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.pelrivik.comparison.ui.compare.ComparePosturesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The navigation click only posts to navigationEvent; whatever observes that
                    // LiveData decides what happens next.
                    LiveDataExtensionsKt.postUnitEvent(viewModel.navigationEvent);
                }
                break;
            }
            case 1: {
                // viewModel
                com.pelrivik.comparison.ui.compare.ComparePosturesViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The analytics event is logged before the results event is posted; the
                    // trailing null and mask arguments leave the omitted parameter at its Kotlin
                    // default.
                    AnalyticsLogger.DefaultImpls.logEvent$default(viewModel.getAnalyticsService(),
                            CompareShowResultsClickEvent.INSTANCE, null, 2, null);
                    // The holder captures the before and after postures as the view model returns
                    // them at click time.
                    LiveDataExtensionsKt.postEvent(viewModel.showResultsEvent,
                            new ComparePosturesViewModel.ComparisonDataHolder(viewModel.getBeforePosture(), viewModel.getAfterPosture()));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gridConfig
        flag 1 (0x2L): viewModel.analyzeEnabled
        flag 2 (0x4L): viewModel.verticalLineConfig
        flag 3 (0x8L): viewModel.beforeDotMapping
        flag 4 (0x10L): viewModel.afterDotMapping
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
