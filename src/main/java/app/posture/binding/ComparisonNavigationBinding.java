/*
 * Abstract binding for the comparison navigation bar that holds its compare button, its container
 * layout and the ComparePosturesViewModel stored by setViewModel, which the implementation reads
 * when the button is clicked.
 */
package app.posture.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrivik.comparison.ui.compare.ComparePosturesViewModel;

public abstract class ComparisonNavigationBinding extends ViewDataBinding {
    public final ImageButton compareButton;
    public final ConstraintLayout containerLayout;
    // variable
    public ComparePosturesViewModel mViewModel;

    public ComparisonNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton compareButton
        , View gradientTop
        , ConstraintLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compareButton = compareButton;
        this.containerLayout = containerLayout;
    }

    public abstract void setViewModel(ComparePosturesViewModel ViewModel);
}
