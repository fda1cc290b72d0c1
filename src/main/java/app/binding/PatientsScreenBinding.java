/*
 * Declares the data-binding class for the patients screen. It holds the back icon, menu button,
 * name, phone and status texts, the patient RecyclerView and a nested logo binding, plus a
 * PatientsViewModel that subclasses set through setViewModel. inflate creates an instance from
 * fragment_patients with no parent, and the constructor stores the passed views and looks up the
 * empty-state view by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LogoViewBinding;

import com.dalletec.posture.R;

import com.dalletec.presentation.custom.views.ProgressLoadingView;
import com.dalletec.presentation.viewmodel.PatientsViewModel;

public abstract class PatientsScreenBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    /**
     * Protected, unlike the other bindings' public model field; read it through getViewModel.
     */
    protected PatientsViewModel viewModel;

    /** The empty state's view, which no binding expression drives: the fragment binds it. */
    public final View noPatientsSavedYet;

    public PatientsViewModel getViewModel() {
        return viewModel;
    }

    /** fragment_patients inflated through the app's data-binding mapper (PatientsBinding). */
    public static PatientsScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached binding. The caller must add
        // getRoot() to a container, and the root's layout params are not resolved against a
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_patients, null, false);
    }

    public abstract void setViewModel(PatientsViewModel viewModel);

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final ImageView backIcon;

    public final ImageButton menuButton;

    public final LogoViewBinding emptyState;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView statusText;

    public final RecyclerView patientList;

    public PatientsScreenBinding(final Object _bindingComponent, final View root,
            final int localFieldCount, final ConstraintLayout main,
            final ConstraintLayout contentLayout, final ImageView backIcon,
            final ImageButton menuButton, final LogoViewBinding emptyState,
            final ProgressLoadingView progress, final TextView nameText, final TextView phoneText,
            final TextView statusText, final RecyclerView patientList, final ImageView attr,
            final ConstraintLayout nameLayout, final TextView statusEmptyText) {
        super(_bindingComponent, root, localFieldCount);
        this.contentLayout = nameLayout;
        this.backIcon = backIcon;
        this.menuButton = menuButton;
        this.emptyState = emptyState;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.statusText = statusText;
        this.patientList = patientList;
        // findViewById returns null if the inflated layout has no noPatientsSavedYet view, so
        // check it before use.
        this.noPatientsSavedYet = root.findViewById(R.id.noPatientsSavedYet);
    }
}
