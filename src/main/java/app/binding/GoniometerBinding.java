/*
 * Abstract data binding for the goniometer screen, with two buttons, the goniometer view, a
 * toolbar and the view model variable. The static inflate methods inflate the activity layout and
 * wrap it in GoniometerBindingImpl, which supplies the wiring.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.GoniometerView;
import com.dalletec.presentation.ui.goniometer.GoniometerViewModel;

public abstract class GoniometerBinding extends ViewDataBinding {

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final GoniometerView goniometerView;

    public final CustomToolbar toolbar;

    public GoniometerViewModel viewModel;

    public GoniometerBinding(Object component, View root, int flag, MaterialButton firstButton,
                             MaterialButton secondButton, GoniometerView goniometerView, CustomToolbar toolbar) {
        super(component, root, flag);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.goniometerView = goniometerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(GoniometerViewModel viewModel);

    public static GoniometerBinding inflate(LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout params from a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static GoniometerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, inflate returns the new root. When it is true, inflate
        // returns the parent, and the binding would then map the parent's tree.
        return new GoniometerBindingImpl(null, inflater.inflate(R.layout.activity_goniometer, parent, attachToParent));
    }
}
