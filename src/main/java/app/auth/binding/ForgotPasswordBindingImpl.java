/*
 * Connects the forgot-password screen to its ForgotPasswordViewModel through bits in dirtyFlags.
 * setViewModel, invalidateAll and onFieldChange each set bits and request a rebind.
 * executeBindings later takes those bits, clears them under the object lock, and refreshes only
 * the views the bits cover. The view model's email and message LiveData are observed as local
 * fields 0 and 1, and emailInverseListener writes typed text back into email. Clicks come in
 * through two ClickHandler instances to onCallbackClick, which forwards them to the view model.
 */
package app.auth.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalletec.login_feature.viewmodel.ForgotPasswordViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;

import callback.ClickHandler;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding implements ClickHandler.Listener {

    // region init

    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 4 views from the inflated tree: index 0 is the root
        // ConstraintLayout, 1 the toolbar, 2 the email field and 3 the submit button, which the
        // casts in the next constructor rely on.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots registered in executeBindings:
        // 0 for email and 1 for message.
        super(bindingComponent, view, 2,
                (AppButton) bindings[3],
                (ExtendedEditTextView) bindings[2],
                (CustomToolbar) bindings[1]);
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        // These source ids must match the branches in onCallbackClick: 2 is submit and 1 is the
        // toolbar back button.
        this.submitClickListener = new ClickHandler(this, 2);
        this.backClickListener = new ClickHandler(this, 1);
        // Replaces the initial -1 flags with 8 alone, so the first executeBindings attaches the
        // listeners and, through masks 13 and 14, reads both LiveData values.
        invalidateAll();
    }

    // endregion

    // region getters-setter

    @Override
    public void setViewModel(ForgotPasswordViewModel forgotPasswordViewModel) {
        this.viewModel = forgotPasswordViewModel;
        synchronized (this) {
            // Bit 4 marks a new view model. Masks 13 and 14 both contain it, so the next pass
            // re-reads and re-registers both LiveData sources.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    // endregion

    // region methods

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the view model's variable id, as in the other login bindings.
        if (21 == variableId) {
            // The id alone picks this cast, so a value of another type under id 21 throws
            // ClassCastException.
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        // False tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because bit 8 alone covers all work: masks 13, 14 and 15
            // all contain it, so executeBindings redoes every step.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit set by setViewModel, onFieldChange or invalidateAll is still
        // waiting for executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the email LiveData and 1 is the message LiveData, as registered in
        // executeBindings, and fieldId 0 means the whole value changed. Returning true asks the
        // base class to rebind. For example, a message change sets bit 2, which only masks 14 and
        // 15 contain, so only the error message is refreshed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    // endregion

    // region overridden functions

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Id 1 (toolbar back) posts to the view model's clearEvent and id 2 (submit) calls
        // onSendEmailButtonClick. Any other id, or a null view model, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
                if (forgotPasswordViewModel != null) {
                    forgotPasswordViewModel.onSendEmailButtonClick();
                }
            }
        } else {
            BaseAndroidViewModel baseAndroidViewModel = this.viewModel;
            if (baseAndroidViewModel != null) {
                LiveDataExtensionsKt.postUnit(baseAndroidViewModel.clearEvent);
            }
        }
    }

    @Override
    public void executeBindings() {
        MutableLiveData<String> mutableLiveData;
        LiveData liveData;
        long flags;
        String emailText = null;
        String errorMessage = null;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that bits another thread sets
            // during this pass stay for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordViewModel forgotPasswordViewModel = this.viewModel;
        // 15 is the union of all four bits. For example, after setViewModel only bit 4 is set: 4 &
        // 13 and 4 & 14 are both nonzero, so both values are re-read, while 4 & 8 is zero, so the
        // listeners are not attached again.
        if ((flags & 15) != 0) {
            if ((flags & 13) != 0) {
                mutableLiveData = forgotPasswordViewModel != null ? forgotPasswordViewModel.email : null;
                // Moves the observation in slot 0 to the current view model's email, or drops it
                // when the view model is null. Later email changes then reach onFieldChange with
                // local id 0.
                updateLiveDataRegistration(0, mutableLiveData);
                emailText = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
            }
            if ((flags & 14) != 0) {
                liveData = forgotPasswordViewModel != null ? forgotPasswordViewModel.message : null;
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    errorMessage = (String) liveData.getValue();
                }
            }
        }
        // Only bit 8, which invalidateAll sets, attaches the listeners, so this runs on the first
        // pass and after any later invalidateAll.
        if ((flags & 8) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            ExtendedEditTextView.bindTextChanges(this.emailField, this.emailInverseListener);
            this.toolbar.setOnBackButtonClick(this.backClickListener);
        }
        if ((flags & 13) != 0) {
            ExtendedEditTextView.setContentIfChanged(this.emailField, emailText);
        }
        if ((flags & 14) != 0) {
            this.emailField.setErrorMessage(errorMessage);
        }
    }

    // endregion

    // region private holders (attributes)

    public long dirtyFlags = -1L;

    // endregion

    // region listeners

    public InverseBindingListener emailInverseListener;

    {
        // Instance initializers run before the constructor body, so this listener already exists
        // when executeBindings passes it to bindTextChanges.
        this.emailInverseListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Copies the field's text into the view model's email LiveData, and writes nothing
                // when the view model or email is null. LiveData.setValue must be called on the
                // main thread.
                String textString = ExtendedEditTextView.getContentText(ForgotPasswordBindingImpl.this.emailField);
                ForgotPasswordViewModel forgotPasswordViewModel = ForgotPasswordBindingImpl.this.viewModel;
                boolean liveDataMissing = true;
                if ((forgotPasswordViewModel == null ? 0 : 1) != 0) {
                    MutableLiveData<String> mutableLiveData = forgotPasswordViewModel.email;
                    if (mutableLiveData != null) {
                        liveDataMissing = false;
                    }
                    if (!liveDataMissing) {
                        mutableLiveData.setValue(textString);
                    }
                }
            }

        };
    }

    /**
     * Both click listeners are final and are assigned only in the private constructor.
     */
    public final View.OnClickListener submitClickListener;

    public final View.OnClickListener backClickListener;
    // endregion
}
