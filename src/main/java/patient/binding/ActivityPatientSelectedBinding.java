/*
 * Holds the patient-selected screen's views and included-layout bindings as final fields set once
 * at construction, and routes the single data-binding variable, viewModel, to a setter the
 * subclass implements. The view model is also the posture list's click handler, so setting it once
 * serves both getters. inflate builds the concrete PatientSelectedBindingImpl over the
 * activity_patient_selected layout.
 */
package patient.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FourCardsBinding;
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedViewModel;
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Base of the patient-selected screen binding; holds the views that the screen and the Impl
 * subclass use by name.
 */
public abstract class ActivityPatientSelectedBinding extends ViewDataBinding {

    /**
     * Every view field except includeExperience comes from the constructor; postureBinding and
     * includeShimmer are bindings of included layouts rather than plain views.
     */
    public final TextView patientStature;
    public final TextView birthTitle;
    public final PosturesTagBinding postureBinding;
    public final TextView patientEmail;
    public final TextView emailTitle;
    public final View firstDivider;
    public final TextView firstTabTitle;
    public final TextView premiumView;
    public final TextView genderTitle;
    public final Guideline guideline;
    public final FourCardsBinding includeShimmer;
    public final ConstraintLayout labels;
    public final CircularImageView faceImage;
    public final TextView toolbarLeftLabel;
    public final TextView patientBirth;
    public final TextView phoneTitle;
    public final RecyclerView postureList;
    public final TextView patientPhone;
    public final TextView statureTitle;
    public final CustomToolbar toolbar;
    public final IncludeExperienceBinding includeExperience;

    /**
     * Written by the subclass's setViewModel and null until then; both getViewModel and
     * getClickHandler read it.
     */
    protected PatientSelectedViewModel viewModel;

    public ActivityPatientSelectedBinding(Object bindingComponent, View root, int localFieldCount,
            TextView patientStature, TextView birthTitle, PosturesTagBinding postureBinding,
            TextView patientEmail, TextView emailTitle, View firstDivider, TextView firstTabTitle,
            TextView premiumView, TextView genderTitle, Guideline guideline,
            FourCardsBinding includeShimmer, ConstraintLayout labels, CircularImageView faceImage,
            TextView toolbarLeftLabel, TextView patientBirth, TextView phoneTitle,
            RecyclerView postureList, TextView patientPhone, TextView statureTitle,
            CustomToolbar toolbar) {
        // localFieldCount is the number of observable fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.patientStature = patientStature;
        this.birthTitle = birthTitle;
        this.postureBinding = postureBinding;
        this.patientEmail = patientEmail;
        this.emailTitle = emailTitle;
        this.firstDivider = firstDivider;
        this.firstTabTitle = firstTabTitle;
        this.premiumView = premiumView;
        this.genderTitle = genderTitle;
        this.guideline = guideline;
        this.includeShimmer = includeShimmer;
        this.labels = labels;
        this.faceImage = faceImage;
        this.toolbarLeftLabel = toolbarLeftLabel;
        this.patientBirth = patientBirth;
        this.phoneTitle = phoneTitle;
        this.postureList = postureList;
        this.patientPhone = patientPhone;
        this.statureTitle = statureTitle;
        this.toolbar = toolbar;
        // includeExperience is bound here from the root instead of being passed in. If the root
        // lacks R.id.includeExperience, findViewById yields null and bind throws a
        // NullPointerException, as it also does when experienceView is missing inside that view.
        this.includeExperience = IncludeExperienceBinding.bind(root.findViewById(R.id.includeExperience));
    }

    public abstract void setViewModel(PatientSelectedViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is the only variable this binding accepts, and a value of any other type
        // throws a ClassCastException on this cast.
        if (variableId == BR.viewModel) {
            setViewModel((PatientSelectedViewModel) variable);
            return true;
        }
        // Returning false tells the caller that the id names no variable of this layout, so
        // nothing was set.
        return false;
    }

    public PatientSelectedViewModel getViewModel() {
        return viewModel;
    }

    /** The posture list's click handler is the view model. */
    public PosturesAdapter.OnPostureClickListener getClickHandler() {
        // This return compiles only because PatientSelectedViewModel implements
        // OnPostureClickListener, and it is null until setViewModel runs.
        return viewModel;
    }

    public static ActivityPatientSelectedBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached, so the caller places it.
        return inflate(inflater, null, false);
    }

    public static ActivityPatientSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new PatientSelectedBindingImpl(null, inflater.inflate(R.layout.activity_patient_selected, parent, attachToParent));
    }
}
