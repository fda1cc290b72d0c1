/*
 * Carries the two views of the export entry and a view model variable; setVariable routes the
 * viewModel id to the subclass's setter and reports any other id as unknown.
 */
package patient.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedViewModel;
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView;

/**
 * Base of the binding of include_compare_postures, the export-to-PDF entry of the patient screen.
 */
public abstract class PosturesTagBinding extends ViewDataBinding {

    /**
     * Both are passed in by the subclass's constructor call and never reassigned.
     */
    public final View colorContainer;
    public final PaidVersionSimpleTagView paidView;

    /**
     * Stored by the subclass's setViewModel, and getViewModel returns null until then.
     */
    protected PatientSelectedViewModel viewModel;

    public PosturesTagBinding(Object bindingComponent, View root, int localFieldCount,
            View colorContainer, PaidVersionSimpleTagView paidView) {
        super(bindingComponent, root, localFieldCount);
        this.colorContainer = colorContainer;
        this.paidView = paidView;
    }

    public abstract void setViewModel(PatientSelectedViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            // The cast throws a ClassCastException when the value is not a
            // PatientSelectedViewModel.
            setViewModel((PatientSelectedViewModel) variable);
            return true;
        }
        return false;
    }

    public PatientSelectedViewModel getViewModel() {
        return viewModel;
    }
}
