/*
 * Links the goniometer screen's buttons, toolbar, status text and goniometer view to a
 * GoniometerViewModel. Setting the view model, or a change in its statusText or isFlagged
 * LiveData, sets bits in dirtyFlags. executeBindings clears those bits and refreshes only the
 * views they cover. Clicks go through ClickHandler instances to onCallbackClick, which tells the
 * buttons apart by id and updates the view model's LiveData; those changes then feed back into the
 * next bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding2.TextViewBindings;

import com.google.android.material.button.MaterialButton;
import com.dalletec.business.service.analytics.AnalyticsLogger;
import com.dalletec.business.service.analytics.GoniometerResetOffsetClickEvent;
import com.dalletec.business.service.analytics.GoniometerSetOffsetClickEvent;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.commons.extensions.ViewModelExtensionsKt;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.GoniometerView;
import com.dalletec.presentation.ui.goniometer.GoniometerViewModel;
import com.dravonor.model3d.DensityUtils;

import callback.ClickHandler;

public class GoniometerBindingImpl extends GoniometerBinding implements ClickHandler.Listener {

    /**
     * Bit 1 means statusText changed, 2 isFlagged changed, 4 the view model was set, and 8 a full
     * invalidation.
     */
    public long dirtyFlags;

    public final TextView statusText;

    public final View.OnClickListener firstButtonListener;

    public final View.OnClickListener secondButtonListener;

    public final View.OnClickListener toolbarBackListener;



    public GoniometerBindingImpl(DataBindingComponent component, View root) {
        // Six slots: 0 is the root layout, 1 the toolbar, 2 the goniometer view, 3 the status
        // text, 4 the first button and 5 the second button.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    private GoniometerBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Flag 2 reserves two observed-field slots: 0 for statusText and 1 for isFlagged.
        super(component, view,2, (MaterialButton) bindings[4], (MaterialButton) bindings[5],
                (GoniometerView) bindings[2], (CustomToolbar) bindings[1]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.goniometerView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // These ids are the ones onCallbackClick branches on: 1 is the toolbar back button, 2 the
        // first button and 3 the second button.
        this.secondButtonListener = new ClickHandler(this, 3);
        this.toolbarBackListener = new ClickHandler(this, 1);
        this.firstButtonListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void onCallbackClick(int id, View view) {
        // With a null view model, every click does nothing.
        boolean accepted = false;
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    GoniometerViewModel model = viewModel;
                    if (model != null) {
                        accepted = true;
                    }
                    if (accepted) {
                        // Reset clears the flag, which disables the second button on the next
                        // bind. It also empties the status text and sets the angle to zero.
                        AnalyticsLogger.DefaultImpls.logEvent$default(
                                model.analyticsService, GoniometerResetOffsetClickEvent.INSTANCE, null, 2, null);
                                model.isFlagged.setValue(Boolean.FALSE);
                                model.statusText.setValue("");
                                model.angleLiveData.setValue(0.0f);
                    }
                }
            } else {
                GoniometerViewModel model = viewModel;
                if (model != null) {
                    accepted = true;
                }
                if (accepted) {
                    // Set offset flags the model, which enables the second button. It shows the
                    // current angle in the status text and stores that angle in angleLiveData.
                    AnalyticsLogger.DefaultImpls.logEvent$default(
                            model.analyticsService, GoniometerSetOffsetClickEvent.INSTANCE, null, 2, null);
                            model.isFlagged.setValue(true);
                            model.statusText.setValue(ViewModelExtensionsKt.getAppStringWithArgs(model,
                                    R.string.goniometer_offset_label, DensityUtils.formatValue(model.currentAngle)));
                            model.angleLiveData.setValue(model.currentAngle);
                }
            }
        } else {
            BaseAndroidViewModel model = viewModel;
            if (model != null) {
                accepted = true;
            }
            if (accepted) {
                // Back posts the view model's clearEvent through postUnit.
                LiveDataExtensionsKt.postUnit(model.clearEvent);
            }
        }
    }

    @Override
    public void executeBindings() {
        LiveData<Boolean> isFlagged;
        boolean isEnabled;
        LiveData<String> status;
        String value;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GoniometerViewModel model = this.viewModel;
        String value2 = null;
        isEnabled = false;
        Boolean value1 = null;
        // Mask 15 matches any bit. Mask 13 covers bits 1, 4 and 8 for the status text, and mask 14
        // covers bits 2, 4 and 8 for isFlagged. Each branch re-registers its slot, so a new view
        // model's LiveData is the one observed.
        if (((15 & j) != 0)) {
            if (((j & 13) != 0)) {
                if (model != null) {
                    status = model.statusText;
                } else {
                    status = null;
                }
                updateLiveDataRegistration(0, (LiveData<?>) status);
                if (status != null) {
                    value = (String) status.getValue();
                } else {
                    value = null;
                }
                value2 = value;
            }
            if (((j & 14) != 0)) {
                if (model != null) {
                    isFlagged = model.isFlagged;
                } else {
                    isFlagged = null;
                }
                updateLiveDataRegistration(1, (LiveData<?>) isFlagged);
                if (isFlagged != null) {
                    value1 = (Boolean) isFlagged.getValue();
                }
                // safeUnbox turns a null value into false, so the second button stays disabled
                // until isFlagged holds true.
                isEnabled = ViewDataBinding.safeUnbox(value1);
            }
        }
        // Listeners are set only on full invalidation, because they are final fields that never
        // change.
        if (((j & 8) != 0)) {
            this.firstButton.setOnClickListener(this.firstButtonListener);
            this.secondButton.setOnClickListener(this.secondButtonListener);
            this.toolbar.setOnBackButtonClick(this.toolbarBackListener);
        }
        if (((j & 14) != 0)) {
            this.secondButton.setEnabled(isEnabled);
        }
        // Mask 12: the goniometer view's listener follows the view model, including when it is
        // null.
        if (((j & 12) != 0)) {
            this.goniometerView.setListener(model);
        }
        if (((j & 13) != 0)) {
            TextViewBindings.setTextIfChanged(this.statusText, value2);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        boolean isEnabled;
        // Example: clicking the first button sets isFlagged, which arrives here as slot 1 with id
        // 0 and sets bit 2. The next bind then enables the second button. Other ids are ignored.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LiveData<Boolean> isFlagged = (LiveData<Boolean>) object;
            isEnabled = i2 == 0;
            if (isEnabled) {
                synchronized (this) {
                        dirtyFlags = dirtyFlags | 2l;
                }
            }
            return isEnabled;
        }
        LiveData<String> status = (LiveData<String>) object;
        isEnabled = i2 == 0;
        if (isEnabled) {
            synchronized (this) {
                    dirtyFlags = dirtyFlags | 1l;
            }
        }
        return isEnabled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, which every mask in executeBindings includes, so every
            // view refreshes.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other bindings.
        if (21 == variableId) {
            setViewModel((GoniometerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GoniometerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
                // Bit 4 alone matches masks 13, 14 and 12. The status text, enabled state and
                // goniometer listener rebind, while the click listeners stay as they are.
                this.dirtyFlags = dirtyFlags | 4;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }
}
