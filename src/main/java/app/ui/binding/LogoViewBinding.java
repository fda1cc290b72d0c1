/*
 * Wraps one of several small layouts in a single ViewBinding type. Each constructor records a
 * bindingType code together with a root view and one child view. The getters cast rootView or
 * childView back to a typed view, getRoot choosing its cast by the code. bind finds the logo image
 * under a ConstraintLayout root and builds the type-2 form.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.dalletec.posture.R;

/**
 * View binding shared by several layouts; {@code bindingType} tells which layout the views belong to.
 */
public final class LogoViewBinding implements ViewBinding {
    /**
     * Set once by each constructor: 2 for a ConstraintLayout with an image, 3 for the shimmer
     * pair, 4 for the line chart and 5 for the TextView child.
     */
    public final int bindingType;
    public final Object rootView;
    public final Object childView;

    public LogoViewBinding(View rootView, TextView childView) {
        bindingType = 5;
        this.rootView = rootView;
        this.childView = childView;
    }

    /** The TextView child of the paid-version tag (type 5). */
    public TextView getBlocked() {
        // Casts without checking bindingType, so calling this on a binding not built with a
        // TextView throws ClassCastException.
        return (TextView) childView;
    }

    @Override
    public View getRoot() {
        // Picks the cast by bindingType. Types 1 and 2 go through getConstraintLayoutRoot, and any
        // code not listed takes the default branch and returns the root as a plain View. For
        // example, the TextView form has type 5 and takes the default branch.
        switch (bindingType) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return getConstraintLayoutRoot();
            case 2:
                return getConstraintLayoutRoot();
            case 3:
                return (ShimmerFrameLayout) rootView;
            case 4:
                return (View) rootView;
            default:
                return (View) rootView;
        }
    }

    public ConstraintLayout getConstraintLayoutRoot() {
        // Casts rootView to ConstraintLayout for every type, so on a FrameLayout, shimmer or plain
        // View root this throws ClassCastException.
        switch (bindingType) {
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public LogoViewBinding(View rootView, LineChart childView) {
        bindingType = 4;
        this.rootView = rootView;
        this.childView = childView;
    }

    public LogoViewBinding(ConstraintLayout rootView, AppCompatImageView childView) {
        bindingType = 2;
        this.rootView = rootView;
        this.childView = childView;
    }

    public LogoViewBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout childView) {
        bindingType = 3;
        this.rootView = rootView;
        this.childView = childView;
    }

    /**
     * Binds a layout whose root is a ConstraintLayout holding a view with id logo; the result
     * always has bindingType 2.
     */
    // The chart of the line-chart form (bindingType 4).
    public LineChart getLineChart() {
        // Casts without checking bindingType, so any form other than type 4 throws
        // ClassCastException.
        return (LineChart) childView;
    }

    public static LogoViewBinding bind(View view) {
        // findChildViewById searches the children of the given view for R.id.logo and yields null
        // when the layout has no such view.
        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.logo);
        if (logo == null) {
            // Builds the message from the id's resource name, so the exception names the view that
            // is missing.
            String resourceName = view.getResources().getResourceName(R.id.logo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the bound root is a ConstraintLayout; any other root throws
        // ClassCastException.
        return new LogoViewBinding((ConstraintLayout) view, logo);
    }
}
