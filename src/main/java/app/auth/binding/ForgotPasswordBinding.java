/*
 * Declares the typed view holder for the fragment_forgot_password layout. It keeps the submit
 * button, the email field, the toolbar and a view model reference, which subclasses fill in
 * through setViewModel. inflate inflates that layout and hands the root view to
 * ForgotPasswordBindingImpl, whose constructor finds the three views and passes them to the
 * constructor here.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.viewmodel.ForgotPasswordViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

    // region attributes

    public final AppButton submitButton;

    public final ExtendedEditTextView emailField;

    public final CustomToolbar toolbar;

    protected ForgotPasswordViewModel viewModel;

    // endregion

    // region init

    public ForgotPasswordBinding(Object bindingComponent, View view, int localFieldCount, AppButton appButton, ExtendedEditTextView extendedEditTextView, CustomToolbar customToolbar) {
        // localFieldCount is the number of observable sources the base class tracks;
        // ForgotPasswordBindingImpl passes 2.
        super(bindingComponent, view, localFieldCount);

        this.submitButton = appButton;
        this.emailField = extendedEditTextView;
        this.toolbar = customToolbar;
    }

    // endregion

    // region getters-setter

    public abstract void setViewModel(ForgotPasswordViewModel forgotPasswordViewModel);

    /**
     * Returns null until a subclass stores a view model, as ForgotPasswordBindingImpl.setViewModel
     * does.
     */
    public ForgotPasswordViewModel getViewModel() {
        return viewModel;
    }

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion

    public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null binding component is passed on to ForgotPasswordBindingImpl, which hands it to
        // mapBindings and to the base class.
        return new ForgotPasswordBindingImpl(null, inflater.inflate(R.layout.fragment_forgot_password, parent, attachToParent));
    }
}
