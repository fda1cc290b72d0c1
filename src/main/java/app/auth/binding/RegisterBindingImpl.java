/*
 * Binds the registration screen to RegisterViewModel with eight observed LiveData sources. Bits 1
 * to 128 belong to local fields 0 to 7, bit 256 to a new view model and bit 512 to a full
 * invalidation. onFieldChange, setViewModel and invalidateAll set these bits, and executeBindings
 * takes and clears them under the lock, then re-reads, re-registers and pushes only the sources
 * whose bits are set. Four inverse listeners write typed text back into the view model's
 * MutableLiveData, and two ClickHandler callbacks send back and submit clicks to onCallbackClick.
 */
package app.auth.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalletec.login_feature.viewmodel.RegisterViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.commons.BaseAndroidViewModel;
import com.dalletec.presentation.commons.extensions.LiveDataExtensionsKt;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;

import callback.ClickHandler;

public class RegisterBindingImpl extends RegisterBinding implements ClickHandler.Listener {

    // region init

    public RegisterBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 7 views: index 0 is the root layout, 1 the toolbar, 2 to 5 the four
        // ExtendedEditTextViews and 6 the submit button.
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 7, null, null));
    }

    private RegisterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 8 matches the eight updateLiveDataRegistration slots, 0 to 7,
        // used in executeBindings. The casts pass bindings[4], [3], [2] and [5] to the nameField,
        // emailField, passwordField and confirmPasswordField parameters, in that order.
        super(bindingComponent, view, 8,
                (AppButton) bindings[6],
                (ExtendedEditTextView) bindings[4],
                (ExtendedEditTextView) bindings[3],
                (ExtendedEditTextView) bindings[2],
                (ExtendedEditTextView) bindings[5],
                (CustomToolbar) bindings[1]);
        this.submitButton.setTag(null);
        this.nameField.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        // Source id 1 is the toolbar back action and 2 is the submit button, matching the branches
        // in onCallbackClick. Both listeners exist before invalidateAll requests the first rebind.
        this.backClickListener = new ClickHandler(this, 1);
        this.submitClickListener = new ClickHandler(this, 2);
        // Sets the flags to 512 alone. Every mask in executeBindings contains 512, so the first
        // pass reads all eight sources and attaches every listener.
        invalidateAll();
    }

    // endregion

    // region getters-setter

    @Override
    public void setViewModel(RegisterViewModel registerViewModel) {
        this.viewModel = registerViewModel;
        synchronized (this) {
            // Bit 256 is part of every per-source mask from 769 to 896. A new view model therefore
            // makes the next pass re-read and re-register all eight sources, but does not attach
            // the listeners again, which only bit 512 does.
            this.dirtyFlags |= 256;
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
            // The id alone picks this cast, so a value that is not a RegisterViewModel under id 21
            // throws ClassCastException.
            setViewModel((RegisterViewModel) variable);
            return true;
        }
        // False tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 512 by itself covers all work: mask 1023 and
            // every per-source mask contain it, for example 512 & 769 = 512.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit from onFieldChange, setViewModel or invalidateAll is still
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
        // Local field n maps to bit 1 << n, so 0 gives 1, 3 gives 8 and 7 gives 128. Only fieldId
        // 0, a change of the whole LiveData value, counts. Other field ids, and local ids outside
        // 0 to 7, return false and request no rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    // endregion

    // region private holders (attributes)

    public long dirtyFlags = -1L;

    // endregion

    // region overridden functions

    @Override
    public final void onCallbackClick(int sourceId, View view) {
        // Id 1 posts to the view model's clearEvent and id 2 calls onCreateButtonClick. Other ids,
        // and a null view model, are ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                RegisterViewModel registerViewModel = this.viewModel;
                if (registerViewModel != null) {
                    registerViewModel.onCreateButtonClick();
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
        LiveData<String> liveData;
        String emailError = null;
        String nameError = null;
        String confirmEmailError = null;
        String confirmEmailText = null;
        String emailText = null;
        String passwordError = null;
        String nameText = null;
        String passwordText = null;
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means that bits raised by another thread
            // during this pass stay for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegisterViewModel registerViewModel = this.viewModel;
        // 1023 is the union of bits 1 to 512, so any pending work enters here. Each inner mask is
        // 768 (512 plus 256) plus one source bit: 769 = 768 + 1 for local field 0, 776 = 768 + 8
        // for field 3, and 896 = 768 + 128 for field 7.
        if ((flags & 1023) != 0) {
            if ((flags & 769) != 0) {
                // Slot 0 holds the email error LiveData. updateLiveDataRegistration moves the
                // observation to it, or drops it when the view model is null, so later changes
                // reach onFieldChange as local field 0.
                liveData = registerViewModel != null ? registerViewModel.getEmailErrorLiveData() : null;
                updateLiveDataRegistration(0, liveData);
                // LiveData.getValue returns null while no value has been set, and that null is
                // passed on to the view update below.
                emailError = liveData != null ? liveData.getValue() : null;
            }
            // Each following block does the same for its own slot: 1 name error, 2 confirm-email
            // error, 3 confirmEmail, 4 email, 5 password error, 6 name, 7 password.
            if ((flags & 770) != 0) {
                liveData = registerViewModel != null ? registerViewModel.getNameErrorLiveData() : null;
                updateLiveDataRegistration(1, liveData);
                nameError = liveData != null ? liveData.getValue() : null;
            }
            if ((flags & 772) != 0) {
                liveData = registerViewModel != null ? registerViewModel.getConfirmEmailErrorLiveData() : null;
                updateLiveDataRegistration(2, liveData);
                confirmEmailError = liveData != null ? liveData.getValue() : null;
            }
            if ((flags & 776) != 0) {
                mutableLiveData = registerViewModel != null ? registerViewModel.confirmEmail : null;
                updateLiveDataRegistration(3, mutableLiveData);
                confirmEmailText = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
            }
            if ((flags & 784) != 0) {
                mutableLiveData = registerViewModel != null ? registerViewModel.email : null;
                updateLiveDataRegistration(4, mutableLiveData);
                emailText = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
            }
            if ((flags & 800) != 0) {
                liveData = registerViewModel != null ? registerViewModel.getPasswordErrorLiveData() : null;
                updateLiveDataRegistration(5, liveData);
                passwordError = liveData != null ? liveData.getValue() : null;
            }
            if ((flags & 832) != 0) {
                mutableLiveData = registerViewModel != null ? registerViewModel.name : null;
                updateLiveDataRegistration(6, mutableLiveData);
                nameText = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
            }
            // Example: if only the password LiveData changes, onFieldChange sets 128. 128 & 896 is
            // nonzero and every other mask gives zero, so only this block and the matching view
            // update below run.
            if ((flags & 896) != 0) {
                mutableLiveData = registerViewModel != null ? registerViewModel.password : null;
                updateLiveDataRegistration(7, mutableLiveData);
                passwordText = mutableLiveData != null ? (String) mutableLiveData.getValue() : null;
            }
        }
        // Only bit 512 attaches the click handlers and the four text listeners again; bit 256
        // alone does not.
        if ((flags & 512) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            ExtendedEditTextView.bindTextChanges(this.nameField, this.nameTextListener);
            ExtendedEditTextView.bindTextChanges(this.emailField, this.emailTextListener);
            ExtendedEditTextView.bindTextChanges(this.passwordField, this.passwordTextListener);
            ExtendedEditTextView.bindTextChanges(this.confirmPasswordField, this.confirmPasswordTextListener);
            this.toolbar.setOnBackButtonClick(this.backClickListener);
        }
        // Each view update below reuses the mask of the source it reads, so a view changes only
        // when that source's bit, 256 or 512 is set.
        if ((flags & 776) != 0) {
            ExtendedEditTextView.setContentIfChanged(this.nameField, confirmEmailText);
        }
        if ((flags & 772) != 0) {
            this.nameField.setErrorMessage(confirmEmailError);
        }
        if ((flags & 784) != 0) {
            ExtendedEditTextView.setContentIfChanged(this.emailField, emailText);
        }
        if ((flags & 769) != 0) {
            this.emailField.setErrorMessage(emailError);
        }
        if ((flags & 832) != 0) {
            ExtendedEditTextView.setContentIfChanged(this.passwordField, nameText);
        }
        if ((flags & 770) != 0) {
            this.passwordField.setErrorMessage(nameError);
        }
        if ((flags & 896) != 0) {
            ExtendedEditTextView.setContentIfChanged(this.confirmPasswordField, passwordText);
        }
        if ((flags & 800) != 0) {
            this.confirmPasswordField.setErrorMessage(passwordError);
        }
    }

    // endregion

    // region listeners

    public InverseBindingListener confirmPasswordTextListener;
    public InverseBindingListener nameTextListener;
    public InverseBindingListener emailTextListener;
    public InverseBindingListener passwordTextListener;

    {
        // Each inverse listener reads one field's text and writes it into one MutableLiveData of
        // the view model, and does nothing when the view model or that LiveData is null. These
        // instance initializers run before the constructor body, so the listeners exist by the
        // time executeBindings attaches them.
        this.nameTextListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                String textString = ExtendedEditTextView.getContentText(RegisterBindingImpl.this.nameField);
                RegisterViewModel registerViewModel = RegisterBindingImpl.this.viewModel;
                boolean liveDataMissing = true;
                if ((registerViewModel == null ? 0 : 1) != 0) {
                    MutableLiveData<String> mutableLiveData = registerViewModel.confirmEmail;
                    if (mutableLiveData != null) {
                        liveDataMissing = false;
                    }
                    if (!liveDataMissing) {
                        // LiveData.setValue must be called on the main thread.
                        mutableLiveData.setValue(textString);
                    }
                }
            }

        };
    }
    {
        this.emailTextListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                String textString = ExtendedEditTextView.getContentText(RegisterBindingImpl.this.emailField);
                RegisterViewModel registerViewModel = RegisterBindingImpl.this.viewModel;
                boolean liveDataMissing = true;
                if ((registerViewModel == null ? 0 : 1) != 0) {
                    MutableLiveData<String> mutableLiveData = registerViewModel.email;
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
    {
        this.passwordTextListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                String textString = ExtendedEditTextView.getContentText(RegisterBindingImpl.this.passwordField);
                RegisterViewModel registerViewModel = RegisterBindingImpl.this.viewModel;
                boolean liveDataMissing = true;
                if ((registerViewModel == null ? 0 : 1) != 0) {
                    MutableLiveData<String> mutableLiveData = registerViewModel.name;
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
    {
        this.confirmPasswordTextListener = new InverseBindingListener() {

            @Override
            public void onChange() {
                String textString = ExtendedEditTextView.getContentText(RegisterBindingImpl.this.confirmPasswordField);
                RegisterViewModel registerViewModel = RegisterBindingImpl.this.viewModel;
                boolean liveDataMissing = true;
                if ((registerViewModel == null ? 0 : 1) != 0) {
                    MutableLiveData<String> mutableLiveData = registerViewModel.password;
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
     * Both click listeners are final and are assigned only in the private constructor, after the
     * instance initializers above have run.
     */
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener submitClickListener;
    // endregion
}
