/*
 * Abstract base of the compare screen's data binding: it keeps the layout's child views as final
 * fields, inflates fragment_compare_postures through DataBindingUtil, and leaves setViewModel to
 * the subclass. getVm, setVm and getBtShowResults are second names over mViewModel, setViewModel
 * and showResultsButton, so callers of either name reach the same state.
 */
package com.pelrivik.comparison.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;
import com.pelrivik.comparison.ui.compare.ComparePosturesViewModel;
import com.pelrivik.comparison.ui.custom.ComparePosturesView;

/**
 * Base of the compare screen's binding (fragment_compare_postures): the two postures side by side,
 * the lateral option groups, the share and results buttons, and the view model they bind.
 */
public abstract class FragmentComparePosturesBinding extends ViewDataBinding {
    public final LateralGroupOptionsView analysisGroupOptions;
    public final ImageButton navigationButton;
    public final ImageButton showResultsButton;
    public final ComparePosturesView comparePosturesView;
    public final LateralGroupOptionsView optionsView;
    // variable
    protected ComparePosturesViewModel mViewModel;

    protected FragmentComparePosturesBinding(Object bindingComponent, View root, int localFieldCount,
            LateralGroupOptionsView analysisGroupOptions, ImageButton navigationButton, ImageButton showResultsButton,
            ComparePosturesView comparePosturesView, LateralGroupOptionsView optionsView) {
        // The binding component, root and localFieldCount go to ViewDataBinding unchanged; this
        // class only stores the views.
        super(bindingComponent, root, localFieldCount);
        this.analysisGroupOptions = analysisGroupOptions;
        this.navigationButton = navigationButton;
        this.showResultsButton = showResultsButton;
        this.comparePosturesView = comparePosturesView;
        this.optionsView = optionsView;
    }

    public static FragmentComparePosturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks the layout up through the registered mappers, so the object
        // returned is whatever binding the mapper builds for fragment_compare_postures, typed as
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_compare_postures, root, attachToRoot);
    }

    /**
     * Subclasses implement the storing and binding of the model; setVm is another way to call it.
     */
    public abstract void setViewModel(ComparePosturesViewModel viewModel);

    public ComparePosturesViewModel getVm() {
        // mViewModel is never set in this class, so getVm returns null until a subclass's
        // setViewModel stores a model.
        return mViewModel;
    }

    public void setVm(ComparePosturesViewModel viewModel) {
        // Forwards to setViewModel, so a model set either way is bound the same.
        setViewModel(viewModel);
    }

    public ImageButton getBtShowResults() {
        return showResultsButton;
    }
}
