/*
 * Declares the views of the new-patient form as final fields and leaves storing the view model to
 * a subclass, whose setter fills the viewModel field that getViewModel reads.
 */
package patient.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.example.patient_selected_feature.ui.new_patient.NewPatientViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.CustomToolbar;

/**
 * Base of the new-patient form binding; holds the views that the screen and the Impl subclass use
 * by name.
 */
public abstract class ActivityNewPatientBinding extends ViewDataBinding {

    /**
     * Each view field is set once by the constructor from a view the subclass found in the
     * inflated layout, and is never reassigned.
     */
    public final AppButton btCreate;

    public final CheckBox firstCheckBox;

    public final CheckBox secondCheckBox;

    public final CustomToolbar toolbar;

    protected NewPatientViewModel viewModel;

    public ActivityNewPatientBinding(Object bindingComponent, View root, int localFieldCount, AppButton btCreate, CheckBox firstCheckBox, CheckBox secondCheckBox, CustomToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btCreate = btCreate;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.toolbar = toolbar;
    }

    /**
     * The subclass implements this, and getViewModel returns null until it has run.
     */
    public abstract void setViewModel(NewPatientViewModel viewModel);

    public NewPatientViewModel getViewModel() {
        return viewModel;
    }

    public static ActivityNewPatientBinding inflate(LayoutInflater inflater) {
        // There is no parent and the root is not attached, so the caller must place the returned
        // root itself.
        return inflate(inflater, null, false);
    }

    public static ActivityNewPatientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Built with no binding component over the inflated activity_new_patient view.
        return new FragmentNewPatientBinding(null, inflater.inflate(R.layout.activity_new_patient, parent, attachToParent));
    }
}
