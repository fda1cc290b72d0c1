/*
 * Declares the binding for fragment_register. It holds the submit button, four
 * ExtendedEditTextView fields, the toolbar and a RegisterViewModel slot. inflate inflates that
 * layout and returns a RegisterBindingImpl, which maps the views and passes them to this
 * constructor in parameter order.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.dalletec.login_feature.viewmodel.RegisterViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;

public abstract class RegisterBinding extends ViewDataBinding {

    // region attributes

    public final AppButton submitButton;

    public final ExtendedEditTextView nameField;

    public final ExtendedEditTextView emailField;

    public final ExtendedEditTextView passwordField;

    public final ExtendedEditTextView confirmPasswordField;

    public final CustomToolbar toolbar;

    protected RegisterViewModel viewModel;

    // endregion

    // region init

    public RegisterBinding(Object bindingComponent, View view, int localFieldCount, AppButton appButton, ExtendedEditTextView nameField, ExtendedEditTextView emailField, ExtendedEditTextView passwordField, ExtendedEditTextView confirmPasswordField, CustomToolbar customToolbar) {
        // RegisterBindingImpl passes 8 here, one slot for each LiveData it observes.
        super(bindingComponent, view, localFieldCount);

        // Parameters and fields are matched only by position. Reordering the four
        // ExtendedEditTextView parameters would swap the views with no compile error, because they
        // share one type.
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

    /**
     * Returns null until a subclass stores a view model, as RegisterBindingImpl.setViewModel does.
     */
    public RegisterViewModel getViewModel() {
        return viewModel;
    }

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion

    public static RegisterBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null binding component is passed on to RegisterBindingImpl, which gives it to
        // mapBindings and to the base class.
        return new RegisterBindingImpl(null, inflater.inflate(R.layout.fragment_register, parent, attachToParent));
    }
}
