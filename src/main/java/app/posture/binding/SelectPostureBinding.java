/*
 * Abstract binding for the posture selection screen that keeps the toolbar and the
 * SelectPostureViewModel in mViewModel, leaving setViewModel to the implementation; getViewModel
 * returns the stored model, or null before one is set.
 */
package app.posture.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.comparison.ui.select.SelectPostureViewModel;
import com.dalletec.presentation.custom.views.CustomToolbar;

public abstract class SelectPostureBinding extends ViewDataBinding {
    public static final int NONE;
    public final CustomToolbar toolbar;
    // variable
    public SelectPostureViewModel mViewModel;

    static {
        NONE = 0;
    }

    public SelectPostureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvPostures
        , CustomToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SelectPostureViewModel ViewModel);

    public SelectPostureViewModel getViewModel() {
        return mViewModel;
    }
}
