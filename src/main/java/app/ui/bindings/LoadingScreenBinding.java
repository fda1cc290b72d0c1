/*
 * View binding for a loading screen that keeps the root ConstraintLayout, a retry button, a
 * loading view, a list, a toolbar and a title. The constructor copies each argument into the field
 * of matching type, and getRoot returns the root.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class LoadingScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton retryButton;

    public final LoadingView loadingView;

    public final RecyclerView recyclerView;

    public final CustomToolbar toolbar;

    public final AppCompatTextView titleView;

    /**
     * Each parameter has a different declared type, from the root layout to the title text.
     */
    public LoadingScreenBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, LoadingView loadingView, RecyclerView recyclerView, CustomToolbar customToolbar, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.retryButton = materialButton;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = customToolbar;
        this.titleView = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
