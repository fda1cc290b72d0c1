/*
 * Holds typed references to the login layout's views and a LoginViewModel. inflate inflates
 * fragment_login and returns a LoginBinding2 built from the root view. The constructor receives
 * every mapped view but keeps only six as fields: the logo, the two MaterialButtons, the two
 * EditTexts and the AppButton. The text views, guideline, layout and the two plain views it is
 * given are not stored.
 */
package app.auth.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.login_feature.viewmodel.LoginViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.AppButton;

public abstract class LoginBinding extends ViewDataBinding {

    // region attributes

    public final AppCompatImageView logoView;

    public final MaterialButton createAccountBtn;

    public final EditText emailEditText;

    public final MaterialButton forgotPassword;

    public final AppButton loginBtn;

    public final EditText passwordEditText;

    /**
     * Subclasses set this field and getViewModel reads it. Here it is named mViewModel, while the
     * other bindings use viewModel.
     */
    protected LoginViewModel mViewModel;

    // endregion

    // region init

    public LoginBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, ImageView imageView, AppCompatImageView logoView, TextView secondTextView, MaterialButton primaryButton, EditText emailField, MaterialButton secondaryButton, Guideline guideline, AppButton submitButton, ConstraintLayout constraintLayout, EditText passwordField, AppCompatTextView appCompatTextView, View firstView, View secondView) {
        // localFieldCount is the number of observable sources the base class tracks for the
        // subclass.
        super(bindingComponent, view, localFieldCount);

        this.logoView = logoView;
        // Parameters are matched by position. The first MaterialButton becomes createAccountBtn
        // and the second becomes forgotPassword, so callers must pass them in that order.
        this.createAccountBtn = primaryButton;
        this.emailEditText = emailField;
        this.forgotPassword = secondaryButton;
        this.loginBtn = submitButton;
        this.passwordEditText = passwordField;
    }

    // endregion

    // region getters-setter

    public abstract void setViewModel(LoginViewModel loginViewModel);

    /**
     * Returns null until a subclass assigns mViewModel.
     */
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    // endregion

    // region static value

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // endregion

    public static LoginBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The null binding component is passed on unchanged to LoginBinding2 together with the
        // inflated root.
        return new LoginBinding2(null, inflater.inflate(R.layout.fragment_login, parent, attachToParent));
    }
}
