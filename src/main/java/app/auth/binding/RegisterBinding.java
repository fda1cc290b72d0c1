package app.auth.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.viewmodel.RegisterViewModel;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;

/**
 * Base for the registration data binding; the Impl subclass supplies the views from its bindings
 * array.
 */
public abstract class RegisterBinding extends ViewDataBinding {

    // region attributes

    public final AppButton submitButton;

    public final ExtendedEditTextView nameField;

    public final ExtendedEditTextView emailField;

    public final ExtendedEditTextView passwordField;

    public final ExtendedEditTextView confirmPasswordField;

    public final CustomToolbar toolbar;

    /**
     * Not final: replaced by setViewModel and read on every rebind and listener call, so it may be
     * null.
     */
    public RegisterViewModel viewModel;

    // endregion

    // region init

    public RegisterBinding(Object bindingComponent, View view, int localFieldCount, AppButton appButton, ExtendedEditTextView nameField, ExtendedEditTextView emailField, ExtendedEditTextView passwordField, ExtendedEditTextView confirmPasswordField, CustomToolbar customToolbar) {
        super(bindingComponent, view, localFieldCount);

        this.submitButton = appButton;
        this.nameField = nameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.toolbar = customToolbar;
    }

    // endregion

    // region getters-setter

    public abstract void setViewModel(RegisterViewModel registerViewModel);

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion
}
