/*
 * View holder for a constraint layout with an inner constraint layout, a title and a divider;
 * getRoot returns the first argument, which the constructor stores as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintCardBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final TextView titleView;

    public final View divider;

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public ConstraintCardBinding(ConstraintLayout root, ConstraintLayout constraintLayout, TextView textView,
                                 View view) {
        this.rootLayout = root;
        this.contentLayout = constraintLayout;
        this.titleView = textView;
        this.divider = view;
    }
}
